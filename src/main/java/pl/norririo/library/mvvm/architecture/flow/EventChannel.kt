/*
 * Event channel over a conflated broadcast channel, so a slow or late subscriber gets only the
 * latest element. sendEvent wraps events in ClearLifecycledObject, send waits eventDuration before
 * calling getObject on the element, and asFlow reads events with peekObject, skipping null
 * results.
 */
package pl.norririo.library.mvvm.architecture.flow

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.mapNotNull

import pl.norririo.library.lifecycledObject.ClearLifecycledObject
import pl.norririo.library.lifecycledObject.LifecycledObject

class EventChannel<Event>(
    private val channel: ConflatedBroadcastChannel<LifecycledObject<Event>> = ConflatedBroadcastChannel(),
    private val eventDuration: Duration = 50.milliseconds
) : BroadcastChannel<LifecycledObject<Event>> by channel {

    override suspend fun send(element: LifecycledObject<Event>) {
        channel.send(element)
        // Delay uses whole milliseconds, so any sub-millisecond part of eventDuration is dropped.
        delay(eventDuration.inWholeMilliseconds)
        element.getObject()
    }

    suspend fun sendEvent(event: Event) {
        send(ClearLifecycledObject(event))
    }

    fun asFlow(): Flow<Event> {
        return channel.asFlow().mapNotNull { it.peekObject() }
    }
}
