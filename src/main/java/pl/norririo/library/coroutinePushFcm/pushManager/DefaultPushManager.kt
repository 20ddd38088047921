/*
 * Keeps a local record of push event subscriptions in step with a push backend, changing it only
 * after a network call reports its outcome. A second memory, eventsToRefreshMemory, holds events
 * awaiting re-subscription: register first copies every stored event into it. After a successful
 * register or ping, refreshEvents force-subscribes each pending event, and events that fail stay
 * pending for a later refresh.
 */
package pl.norririo.library.coroutinePushFcm.pushManager

import java.util.Locale
import pl.norririo.library.coroutinePush.event.EventSubscribeResult
import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.event.PushEventMemory
import pl.norririo.library.coroutinePush.networking.PushApiResponse
import pl.norririo.library.coroutinePush.networking.PushNetworking
import pl.norririo.library.coroutinePush.pushManager.PushManager

class DefaultPushManager(
    val pushNetworking: PushNetworking,
    val pushEventMemory: PushEventMemory,
    val eventsToRefreshMemory: PushEventMemory
) : PushManager {

    override suspend fun getSubscribedEvents(): List<PushEvent> {
        return pushEventMemory.getEvents()
    }

    override suspend fun refreshToken(token: String, locale: Locale): PushApiResponse {
        val response = pushNetworking.ping(token, locale.language)
        if (response.isSuccess) refreshEvents(token)
        return response
    }

    override suspend fun register(token: String, locale: Locale): PushApiResponse {
        val response = pushNetworking.register(token, locale.language)
        if (response.isSuccess) {
            pushEventMemory.getEvents().forEach { eventsToRefreshMemory.putEvent(it) }
            refreshEvents(token)
        }
        return response
    }

    override suspend fun subscribeToEvent(
        pushEvent: PushEvent,
        token: String,
        force: Boolean
    ): EventSubscribeResult {
        val hasEvent = pushEventMemory.hasEvent(pushEvent)
        // A stored event with force false returns NotNeeded and makes no network call.
        return if (hasEvent && !force) {
            EventSubscribeResult.NotNeeded
        } else {
            val response = pushNetworking.subscribe(token, pushEvent.value)
            // Any response other than Success removes the event, so a failed forced re-subscribe
            // also drops it from pushEventMemory.
            if (response == PushApiResponse.Success) {
                pushEventMemory.putEvent(pushEvent)
            } else {
                pushEventMemory.removeEvent(pushEvent)
            }
            EventSubscribeResult.fromPushApiResponse(response)
        }
    }

    override suspend fun unsubscribeEvent(pushEvent: PushEvent, token: String): PushApiResponse {
        return with(pushNetworking.unsubscribe(token, pushEvent.value)) {
            // On failure the event stays stored.
            if (this == PushApiResponse.Success) pushEventMemory.removeEvent(pushEvent)
            this
        }
    }

    // Re-subscribes the pending events; those subscribed successfully leave the refresh memory.
    private suspend fun refreshEvents(token: String) {
        // Because force is true, subscribeToEvent never returns NotNeeded here, and every pending
        // event gets a network call.
        eventsToRefreshMemory.getEvents().map {
            subscribeToEvent(it, token, true) to it
        }.forEach { (eventSubscribeResult, event) ->
            if (eventSubscribeResult == EventSubscribeResult.Success) eventsToRefreshMemory.removeEvent(
                event
            )
        }
    }
}
