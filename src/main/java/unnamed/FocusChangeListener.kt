package unnamed

import androidx.compose.ui.focus.FocusState

interface FocusChangeListener : ModifierHolder {
    /**
     * Implementers receive each FocusStateImpl and also carry ModifierHolder members.
     */
    fun onFocusStateChanged(focusState: FocusState)
}
