package pl.norririo.galmelia.core.architecture

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import pl.norririo.library.lifecycledObject.ClearLifecycledObject
import pl.norririo.library.lifecycledObject.LifecycledObject

/**
 * One-off view events. Each event is delivered to one collector only: the first that handles it
 * consumes it, so a replayed event is not shown again after a screen is recreated. A flow read in
 * two places gives each reader the events it handles ([asFlow]'s handles), leaving the others to
 * the other reader, even one that subscribes later.
 */
class EventFlow<T>(private val flow: MutableSharedFlow<LifecycledObject<T>>) {

    /** [replay] events are kept for collectors that subscribe later, until one consumes them. */
    constructor(replay: Int = 1) : this(MutableSharedFlow(replay = replay))

    suspend fun emitEvent(event: T) {
        flow.emit(ClearLifecycledObject(event))
    }

    fun asFlow(handles: (T) -> Boolean = { true }): Flow<T> = flow.mapNotNull { event ->
        synchronized(event) { event.peekObject()?.takeIf(handles)?.let { event.getObject() } }
    }
}
