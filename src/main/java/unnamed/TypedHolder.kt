package unnamed

import androidx.compose.animation.core.AnimationVector

/**
 * V must be a AnimationVector subtype; T is unconstrained.
 */
internal interface TypedHolder<T, V : AnimationVector>
