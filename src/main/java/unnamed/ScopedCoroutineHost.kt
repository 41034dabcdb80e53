/*
 * Combines CoroutineHolder, a CoroutineScope and a Compose MeasureScope into one type.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope as SizedLayout2
import kotlinx.coroutines.CoroutineScope

@ClassRetainedMarker
interface ScopedCoroutineHost : CoroutineHolder, CoroutineScope, SizedLayout2
