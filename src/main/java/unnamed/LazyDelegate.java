package unnamed;

/**
 * Exposes the value of a lazy created with the given initializer.
 */
public final class LazyDelegate implements ValueHolder3 {
    public final LazyValue lazy;

    public LazyDelegate(Initializer initializer) {
        this.lazy = kotlin.a.a(initializer);
    }

    @Override // unnamed.ValueHolder3
    public final Object getValue() {
        // Reads through to lazy on every call; this class keeps no value of its own.
        return this.lazy.getValue();
    }
}
