/*
 * Holds the one runtime permission name needed to record audio.
 */
package speakertest;

public final class RecordPermissions {
    public static final String[] recordAudio = {"android.permission.RECORD_AUDIO"};
}
