/*
 * Interaction source backed by a shared flow with no replay and a buffer of 16 extra events,
 * dropping the oldest on overflow. Under that policy emit never suspends and tryEmit always
 * returns true. Collectors see only the events sent after they subscribe.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

public class SharedEventBus : MutableInteractionSource {

    override val interactions: MutableSharedFlow<Interaction> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun emit(event: Interaction) {
        interactions.emit(event)
    }

    override fun tryEmit(event: Interaction): Boolean {
        return interactions.tryEmit(event)
    }
}
