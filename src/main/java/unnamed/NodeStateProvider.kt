package unnamed

import androidx.compose.ui.Modifier

/**
 * Modifier element that hands out its NodeState on request.
 */
interface NodeStateProvider : Modifier.Element {
    fun getNodeState(): NodeState
}
