/*
 * Abstract callback whose reset does nothing unless a subclass overrides it.
 */
package app.drawing;

public abstract class BaseCallback {
    public void reset() {
    }
}
