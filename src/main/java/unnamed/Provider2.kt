/*
 * Declares provide(), which returns a Compose ProvidedValue.
 */
package unnamed

import androidx.compose.runtime.ProvidedValue

interface Provider2 {
    fun provide(): ProvidedValue<*>
}
