/*
 * Holds one Delegate reference, fixed when the holder is built.
 */
package unnamed;

public final class DelegateHolder3 {
    public final Delegate delegate;

    public DelegateHolder3(Delegate delegate) {
        this.delegate = delegate;
    }
}
