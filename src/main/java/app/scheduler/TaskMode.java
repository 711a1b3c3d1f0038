/*
 * Immutable integer tag for a task; WorkQueue counts value 1 as blocking.
 */
package app.scheduler;

public final class TaskMode {

    public final int value;

    public TaskMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
