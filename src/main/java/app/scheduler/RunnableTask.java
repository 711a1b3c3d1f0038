/*
 * Scheduler task that wraps a plain Runnable together with its submission time and task mode, runs
 * it, and prints those three values for debugging.
 */
package app.scheduler;

import A8.I_2;

public final class RunnableTask extends SchedulerTask {

    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long submissionTime, TaskMode taskMode) {
        super(submissionTime, taskMode);
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.runnable.run();
        } finally {
            // Runs even when the wrapped runnable throws; that exception still reaches the caller.
            taskContext.getClass();
        }
    }

    @Override
    public final String toString() {
        Runnable runnable = this.runnable;
        return "Task[" + runnable.getClass().getSimpleName() + "@" + I_2.c(runnable) + ", " + this.submissionTime + ", " + this.taskContext + "]";
    }
}
