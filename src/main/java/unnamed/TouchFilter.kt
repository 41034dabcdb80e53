package unnamed

import androidx.compose.ui.input.rotary.RotaryScrollEvent

interface TouchFilter : ModifierHolder {
    fun shouldIntercept(event: RotaryScrollEvent): Boolean

    fun canConsume(event: RotaryScrollEvent): Boolean
}
