/*
 * Defines a cancellation callback that takes an optional cause. The nested implementation forwards
 * each call to a wrapped function, and its toString text refers to that handler.
 */
package kotlinx.coroutines

import unnamed.UnaryFunction
import unnamed.UnitValue

interface CancelHandler : NotCompleted {
    fun invoke(cause: Throwable?)
    
    class UserSupplied(
        private val handler: UnaryFunction<Throwable?, UnitValue>
    ) : CancelHandler {
        override fun invoke(cause: Throwable?) {
            handler.invoke(cause)
        }

        override fun toString(): String {
            return "CancelHandler.UserSupplied[${handler.getClassSimpleName()}@${getHexAddress()}]"
        }
    }
}
