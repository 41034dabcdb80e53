package unnamed

import androidx.compose.foundation.interaction.Interaction as BusEvent
import androidx.compose.foundation.interaction.MutableInteractionSource as ChildCollector
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

public class SharedEventBus : ChildCollector {

    /**
     * No replay and 16 buffered slots; DROP_OLDEST means emit never suspends and tryEmit returns
     * true.
     */
    override val interactions: MutableSharedFlow<BusEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun emit(event: BusEvent) {
        interactions.emit(event)
    }

    override fun tryEmit(event: BusEvent): Boolean {
        return interactions.tryEmit(event)
    }
}
