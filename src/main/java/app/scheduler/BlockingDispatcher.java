/*
 * Singleton dispatcher that sends each runnable to the scheduler of Dispatchers.DEFAULT tagged as
 * BLOCKING. Its two dispatch entry points differ only in the last enqueue flag, which U0 passes as
 * false and V0 as true.
 */
package app.scheduler;

import A8.B_2;

public final class BlockingDispatcher extends B_2 {
    public static final BlockingDispatcher INSTANCE = new BlockingDispatcher();

    @Override
    public final void U0(g8.f_2 coroutineContext, Runnable runnable) {
        Dispatchers.DEFAULT.scheduler.enqueue(runnable, TaskModes.BLOCKING, false);
    }

    @Override
    public final void V0(g8.f_2 coroutineContext, Runnable runnable) {
        Dispatchers.DEFAULT.scheduler.enqueue(runnable, TaskModes.BLOCKING, true);
    }
}
