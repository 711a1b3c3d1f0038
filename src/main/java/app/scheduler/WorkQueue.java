/*
 * Lock-free ring buffer that holds up to 127 scheduler tasks. add writes at the producer index,
 * poll claims the consumer index with compare-and-set, and trySteal pulls a task straight out of a
 * given slot when its blocking mode matches. Removal clears a slot to null, and add waits for that
 * before reusing the slot. A separate counter tracks blocking tasks (mode value 1): add raises it,
 * while poll and blocking steals lower it.
 */
package app.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
    public static final AtomicReferenceFieldUpdater LAST_SCHEDULED_TASK_UPDATER = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater PRODUCER_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater CONSUMER_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater BLOCKING_TASKS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
    /**
     * Number of buffered tasks whose mode value is 1.
     */
    private volatile int blockingTasksInBuffer = 0;
    private volatile Object lastScheduledTask = null;
    // Ring buffer of 128 slots; indices are masked with 127.
    public final AtomicReferenceArray<SchedulerTask> buffer = new AtomicReferenceArray<>(128);
    /**
     * Both indices only grow; a slot is index & 127, and producer minus consumer gives the queued
     * count, which stays correct across int wrap-around because 128 divides 2^32.
     */
    private volatile int consumerIndex = 0;
    private volatile int producerIndex = 0;

    public final SchedulerTask add(SchedulerTask schedulerTask) {
        // Reports full at 127 queued tasks and hands the task back to the caller unstored; for
        // example, producer 300 and consumer 173 differ by 127.
        if (PRODUCER_INDEX_UPDATER.get(this) - CONSUMER_INDEX_UPDATER.get(this) == 127) {
            return schedulerTask;
        }
        // Counting before the task is published means a poll of it can never lower the count
        // before it was raised.
        if (schedulerTask.taskContext.getValue() == 1) {
            BLOCKING_TASKS_UPDATER.incrementAndGet(this);
        }
        int slot = 127 & PRODUCER_INDEX_UPDATER.get(this);
        // A poller may have claimed this index but not yet cleared the slot, so spin until it is
        // null rather than overwrite that task.
        while (this.buffer.get(slot) != null) {
            Thread.yield();
        }
        // The slot is filled before the producer index moves, so a poller that sees the new index
        // finds the task present.
        this.buffer.lazySet(slot, schedulerTask);
        PRODUCER_INDEX_UPDATER.incrementAndGet(this);
        // null tells the caller the task was accepted.
        return null;
    }

    public final SchedulerTask poll() {
        int index;
        do {
            index = CONSUMER_INDEX_UPDATER.get(this);
            // Equal indices mean nothing is queued.
            if (index - PRODUCER_INDEX_UPDATER.get(this) == 0) {
                return null;
            }
        } while (!CONSUMER_INDEX_UPDATER.compareAndSet(this, index, index + 1));
        SchedulerTask schedulerTask = (SchedulerTask) this.buffer.getAndSet(index & 127, null);
        // A null slot means trySteal already took that task, so recurse to claim the next index.
        if (schedulerTask == null) {
            return poll();
        }
        if (schedulerTask.taskContext.getValue() == 1) {
            BLOCKING_TASKS_UPDATER.decrementAndGet(this);
        }
        return schedulerTask;
    }

    /**
     * index is reduced modulo 128 (for example, 130 reads slot 2), and a task is taken only when
     * its blocking mode equals blocking.
     */
    public final SchedulerTask trySteal(int index, boolean blocking) {
        int slot = index & 127;
        SchedulerTask schedulerTask = (SchedulerTask) this.buffer.get(slot);
        if (schedulerTask != null && (schedulerTask.taskContext.getValue() == 1) == blocking) {
            do {
                // The compare-and-set removes the task only while it is still in the slot; if the
                // swap fails but the same task remains, it retries, and otherwise it gives up and
                // returns null.
                if (this.buffer.compareAndSet(slot, schedulerTask, null)) {
                    // Only blocking steals lower the counter, because only blocking tasks raised
                    // it.
                    if (blocking) {
                        BLOCKING_TASKS_UPDATER.decrementAndGet(this);
                    }
                    return schedulerTask;
                }
            } while (this.buffer.get(slot) == schedulerTask);
        }
        return null;
    }
}
