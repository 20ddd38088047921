/*
 * Broadcasts events to Flow collectors through a conflated broadcast channel, wrapping each one in
 * a LifecycledObject. sendEvent wraps the event and calls send, which publishes it, suspends for
 * eventDuration and then calls getObject on it. asFlow unwraps each value with peekObject.
 */
package pl.norririo.library.architecture.event

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.mapNotNull

import pl.norririo.library.lifecycledObject.ClearLifecycledObject
import pl.norririo.library.lifecycledObject.LifecycledObject

class EventChannel<Event>(private val channel: ConflatedBroadcastChannel<LifecycledObject<Event>> = ConflatedBroadcastChannel(),
                          private val eventDuration: Duration = 50.toDuration(DurationUnit.MILLISECONDS)) : BroadcastChannel<LifecycledObject<Event>> by channel {

    // The event stays available to subscribers for eventDuration, then it is consumed.
    override suspend fun send(element: LifecycledObject<Event>) {
        channel.send(element)
        delay(eventDuration.inWholeMilliseconds)
        element.getObject()
    }

    suspend fun sendEvent(event: Event) = send(ClearLifecycledObject(event))

    fun asFlow(): Flow<Event> {
        // Because the channel is conflated, a new collector first gets the latest element, and
        // mapNotNull drops it when peekObject returns null.
        return channel.asFlow()
                .mapNotNull { it.peekObject() }
    }
}
