package pl.norririo.galmelia.map.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.datetime.Clock

/** The bus on a shared flow: every observer gets each event sent after it started observing. */
class FlowMyMapEventBus(override val clock: Clock = Clock.System) : MyMapEventBus {
    private val events = MutableSharedFlow<MyMapEvent>(extraBufferCapacity = 64)

    override fun observeEvents(): Flow<MyMapEvent> = events

    override suspend fun sendEvent(event: MyMapEvent) = events.emit(event)
}
