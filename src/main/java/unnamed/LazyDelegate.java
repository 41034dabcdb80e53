/*
 * Compose State whose value comes from the initializer on the first read and is then reused by
 * later reads.
 */
package unnamed;

public final class LazyDelegate implements androidx.compose.runtime.State {
    public final kotlin.Lazy lazy;

    public LazyDelegate(kotlin.jvm.functions.Function0 initializer) {
        this.lazy = kotlin.LazyKt.lazy(initializer);
    }

    @Override // androidx.compose.runtime.State
    public final Object getValue() {
        return this.lazy.getValue();
    }
}
