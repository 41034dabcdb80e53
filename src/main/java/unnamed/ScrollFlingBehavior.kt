package unnamed

import kotlin.coroutines.Continuation

/**
 * Takes an explicit continuation and returns Any?, so the fling result may arrive later through
 * that continuation.
 */
@KeepAnnotation
public fun interface ScrollFlingBehavior {
    /**
     * @param initialVelocity the initial velocity to be used by this motion
     */
    public fun performFling(
        scope: androidx.compose.foundation.gestures.ScrollScope,
        initialVelocity: Float,
        continuation: Continuation<*>,
    ): Any?
}
