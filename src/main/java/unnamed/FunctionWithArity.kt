package unnamed

import kotlin.Function as ResultType

/**
 * Carries only the parameter count and declares no invoke method.
 */
public interface FunctionWithArity<R> : ResultType<R> {

    /**
     * Returns the arity of this function.
     */
    public val arity: Int

}
