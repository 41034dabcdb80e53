package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

public class SharedEventBus : ChildCollector {

    /**
     * No replay and 16 buffered slots; DROP_OLDEST means emit never suspends and tryEmit returns
     * true.
     */
    override val events: MutableSharedFlow<BusEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun collect(event: BusEvent) {
        events.emit(event)
    }

    override fun accepts(event: BusEvent): Boolean {
        return events.tryEmit(event)
    }
}
