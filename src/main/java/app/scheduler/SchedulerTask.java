/*
 * Base for scheduler runnables. Each one carries a mutable submission time and task mode; the
 * no-argument constructor sets time 0 and NON_BLOCKING.
 */
package app.scheduler;

public abstract class SchedulerTask implements Runnable {
    public long submissionTime;
    public TaskMode taskContext;

    public SchedulerTask() {
        this(0L, TaskModes.NON_BLOCKING);
    }

    public SchedulerTask(long submissionTime, TaskMode taskMode) {
        this.submissionTime = submissionTime;
        this.taskContext = taskMode;
    }
}
