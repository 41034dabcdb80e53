package unnamed

import androidx.compose.ui.input.pointer.PointerIcon as Defaults

interface EventConsumer {
    /**
     * A single callback that is handed a Defaults instance.
     */
    fun consume(consumer: Defaults)
}
