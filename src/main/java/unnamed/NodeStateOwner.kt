/*
 * Modifier element that hands out a NodeStateHolder through its getNodeStateHolder method.
 */
package unnamed

import androidx.compose.ui.Modifier

interface NodeStateOwner : Modifier.Element {
    fun getNodeStateHolder(): NodeStateHolder
}
