/*
 * Each call forwards both arguments to the library's shared no-op function, so apply returns null
 * for any input.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiFunction;

/**
 * Adapts FailableBiFunction.NOP to an instance.
 */
public final class FailableBiFunctionImpl implements FailableBiFunction {
    @Override // org.apache.commons.lang3.function.FailableBiFunction
    public final Object apply(Object obj, Object obj2) throws Throwable {
        return FailableBiFunction.NOP.apply(obj, obj2);
    }
}
