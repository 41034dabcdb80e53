package unnamed

import androidx.compose.runtime.State as ValueHolder

/**
 * A ValueHolder of Any that also reports whether it is enabled.
 */
interface FlagSource : ValueHolder<Any> {

    val enabled: Boolean

}
