/*
 * Holds a ClipSource and gives its text form by delegating toString to it.
 */
package unnamed;

public final class RefWrapper {
    public final ClipSource wrapped;

    public RefWrapper(ClipSource clipSource) {
        this.wrapped = clipSource;
    }

    @Override
    public final String toString() {
        return this.wrapped.toString();
    }
}
