package unnamed

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.focus.FocusState

interface FocusChangeListener : DelegatableNode {
    /**
     * Implementers receive each FocusStateImpl and also carry DelegatableNode members.
     */
    fun onFocusStateChanged(focusState: FocusState)
}
