/*
 * Combines a Compose MutableState of T with a CoroutineScope in one generic interface.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

interface CoroutineScopeHolder<T> : MutableState<T>, CoroutineScope
