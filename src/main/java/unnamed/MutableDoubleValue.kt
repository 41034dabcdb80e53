/*
 * Mutable Compose double state whose boxed value property reads doubleValue and writes through
 * assignDouble, so reads and writes of either property see the same number.
 */
package unnamed

import androidx.compose.runtime.DoubleState
import androidx.compose.runtime.MutableState

@KeepAnnotation
interface MutableDoubleValue : DoubleState, MutableState<Double> {
    override var doubleValue: Double
    override var value: Double
        get() = doubleValue
        set(value) {
            assignDouble(value)
        }
    
    fun assignDouble(d: Double) {
        doubleValue = d
    }
}
