/*
 * Exposes a Long state whose value getter simply returns longValue.
 */
package unnamed

import androidx.compose.runtime.State

@KeepAnnotation
public interface LongValued : State<Long> {
    public val longValue: Long
    override val value: Long get() = longValue
}
