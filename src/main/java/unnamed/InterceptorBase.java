/*
 * Base type whose two hooks both return false until a subclass overrides them.
 */
package unnamed;

public abstract class InterceptorBase {
    public boolean shouldIntercept() {
        return false;
    }

    public boolean consumeTouches(int[] iArr) {
        return false;
    }
}
