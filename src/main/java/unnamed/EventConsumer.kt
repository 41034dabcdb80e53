package unnamed

import androidx.compose.ui.input.pointer.PointerIcon

interface EventConsumer {
    /**
     * A single callback that is handed a PointerIcon instance.
     */
    fun consume(consumer: PointerIcon)
}
