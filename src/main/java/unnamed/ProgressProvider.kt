package unnamed

import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext

@KeepAnnotation
public interface ProgressProvider : CoroutineContext.Element {
    public val progress: Float
    /**
     * By default every implementation uses the MotionDurationScale.Key key, so a context holds at most one such
     * element.
     */
    public override val key: CoroutineContext.Key<*>
        get() = MotionDurationScale.Key
}
