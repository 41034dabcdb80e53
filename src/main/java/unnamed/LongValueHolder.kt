/*
 * A MutableState<Long> whose value by default reads and writes longValue, so both properties share
 * one number.
 */
package unnamed

import androidx.compose.runtime.MutableState

/**
 * 以 Long 值读写的状态。
 */
@KeepAnnotation
interface LongValueHolder : LongValued, MutableState<Long> {
    override var longValue: Long
    override var value: Long
        get() = longValue
        set(value) {
            longValue = value
        }
}
