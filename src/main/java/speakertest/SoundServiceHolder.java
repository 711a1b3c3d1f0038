/*
 * Process-wide static slot for one AppConfig; it stays null until assigned.
 */
package speakertest;

import config.AppConfig;

public final class SoundServiceHolder {
    public static AppConfig config;
}
