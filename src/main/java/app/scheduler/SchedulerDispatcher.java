/*
 * Dispatcher that owns a private CoreScheduler built from a core size, max size, name and
 * keep-alive time, and hands each runnable to it. U0 and V0 differ only in the boolean they pass
 * and in the trailing argument, which is 6 for U0 and 2 for V0.
 */
package app.scheduler;

import A8.f0_2;

public class SchedulerDispatcher extends f0_2 {
    public final CoreScheduler scheduler;

    public SchedulerDispatcher(int coreSize, int maxSize, String name, long keepAlive) {
        this.scheduler = new CoreScheduler(coreSize, maxSize, name, keepAlive);
    }

    @Override
    public final void U0(g8.f_2 coroutineContext, Runnable runnable) {
        CoreScheduler.dispatchTask$default(this.scheduler, runnable, false, 6);
    }

    @Override
    public final void V0(g8.f_2 coroutineContext, Runnable runnable) {
        CoreScheduler.dispatchTask$default(this.scheduler, runnable, true, 2);
    }
}
