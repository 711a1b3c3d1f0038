/*
 * Abstract generic base class that adds no members to e_2.
 */
package app.common.base;

import D7.e_2;

public abstract class TypedBase<T> extends e_2<T> {
}
