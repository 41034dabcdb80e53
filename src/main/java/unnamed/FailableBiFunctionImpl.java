package unnamed;

import org.apache.commons.lang3.function.FailableBiFunction;

/**
 * Adapts FailableBiFunction.a to an instance.
 */
public final class FailableBiFunctionImpl implements FailableBiFunction {
    @Override // org.apache.commons.lang3.function.FailableBiFunction
    public final Object apply(Object obj, Object obj2) {
        // Both arguments are passed through unchanged.
        return FailableBiFunction.a(obj, obj2);
    }
}
