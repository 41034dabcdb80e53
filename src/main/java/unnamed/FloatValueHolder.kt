package unnamed

import androidx.compose.runtime.State

/**
 * Compose State whose value simply returns floatValue, so implementers supply only floatValue.
 */
@KeepAnnotation
public interface FloatValueHolder : State<Float> {
    public val floatValue: Float

    public override val value: Float
        get() = floatValue
}
