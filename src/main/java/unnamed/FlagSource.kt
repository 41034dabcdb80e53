package unnamed

import androidx.compose.runtime.State

/**
 * A State of Any that also reports whether it is enabled.
 */
interface FlagSource : State<Any> {

    val enabled: Boolean

}
