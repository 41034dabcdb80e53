/*
 * A Compose Density that can also suspend to read a value.
 */
package unnamed

import androidx.compose.ui.unit.Density

interface SuspendingSource: Density {
    suspend fun read(): Any?
}
