/*
 * Mutable float state whose boxed value property reads floatValue and writes through assignFloat,
 * so both views share one number.
 */
package unnamed

import androidx.compose.runtime.MutableState

@KeepAnnotation
interface MutableFloatValue : FloatValueHolder, MutableState<Float> {
    override var floatValue: Float
    override var value: Float
        get() = floatValue
        set(value) {
            assignFloat(value)
        }
    
    fun assignFloat(f: Float) {
        floatValue = f
    }
}
