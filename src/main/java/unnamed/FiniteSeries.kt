/*
 * Narrows VectorizedAnimationSpec so that every implementer reports isInfinite as false unless it
 * overrides that property.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

interface FiniteSeries<V : AnimationVector> : androidx.compose.animation.core.VectorizedAnimationSpec<V> {
    override val isInfinite: Boolean
        get() = false
}
