/*
 * A contract exposing two UnaryFunction values, first and second.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

interface DualSource<T, out V : AnimationVector> {
    val first: UnaryFunction<*, *>
    val second: UnaryFunction<*, *>
}
