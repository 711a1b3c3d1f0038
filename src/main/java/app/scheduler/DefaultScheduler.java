/*
 * Singleton instance of j_2 that adds no members of its own.
 */
package app.scheduler;

import H0.j_2;

public final class DefaultScheduler extends j_2 {
    public static final DefaultScheduler INSTANCE = new DefaultScheduler();
}
