/*
 * Subclass of n_2 typed to SchedulerTask, with no members of its own.
 */
package app.scheduler;

import F8.n_2;

public final class TaskThreadLocal extends n_2<SchedulerTask> {
}
