package unnamed

import kotlin.Function

/**
 * Carries only the parameter count and declares no invoke method.
 */
public interface FunctionWithArity<R> : Function<R> {

    /**
     * Returns the arity of this function.
     */
    public val arity: Int

}
