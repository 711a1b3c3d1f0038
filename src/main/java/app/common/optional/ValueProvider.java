/*
 * Generic interface that extends a_2 and declares nothing of its own.
 */
package app.common.optional;

public interface ValueProvider<T> extends b8.a_2<T> {
}
