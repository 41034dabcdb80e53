/*
 * Suspending handler that takes layout coordinates and a ValueThunk.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates

interface SuspendingHandler {
    suspend fun handle(layoutCoordinator: LayoutCoordinates, modifier: ValueThunk<*>)
}
