/*
 * Declares an Int Compose State whose value getter returns intValue, so implementers supply only
 * intValue.
 */
package unnamed

import androidx.compose.runtime.State

@KeepAnnotation
interface IntValueHolder : State<Int> {
    val intValue: Int

    override val value: Int
        get() = intValue
}
