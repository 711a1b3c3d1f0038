/*
 * Holds a single value that may be null; the shared EMPTY instance wraps null.
 */
package app.common.optional;

public final class OptionalValue<T> {
    public static final OptionalValue EMPTY = new OptionalValue(null);
    public final T value;

    public OptionalValue(T value) {
        this.value = value;
    }
}
