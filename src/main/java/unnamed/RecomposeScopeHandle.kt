/*
 * Internal contract to dispose, record values and invalidate a Compose RecomposeScopeImpl with a
 * given value.
 */
package unnamed

import androidx.compose.runtime.InvalidationResult

internal interface RecomposeScopeHandle {
    fun dispose()
    fun invalidate(scope: androidx.compose.runtime.RecomposeScopeImpl, value: Any?): InvalidationResult
    fun recordValue(value: Any?)
}
