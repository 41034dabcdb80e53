/*
 * Abstract step that subclasses invoke with a result value and a BaseContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

internal abstract class ContinuationStep {
abstract operator fun invoke(
    value: Any?, continuation: BaseContinuationImpl
)
}
