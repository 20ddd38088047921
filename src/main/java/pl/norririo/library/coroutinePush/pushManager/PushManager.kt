/*
 * Declares the push backend operations. A token is registered or refreshed with the locale's
 * language, events are subscribed and unsubscribed under a token, and the remembered subscriptions
 * can be listed.
 */
package pl.norririo.library.coroutinePush.pushManager

import java.util.Locale
import pl.norririo.library.coroutinePush.event.EventSubscribeResult
import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.networking.PushApiResponse

/** Registers the device's push token and its event subscriptions with the push backend. */
interface PushManager {
    suspend fun getSubscribedEvents(): List<PushEvent>
    suspend fun refreshToken(token: String, locale: Locale): PushApiResponse
    suspend fun register(token: String, locale: Locale): PushApiResponse
    /**
     * In PushManagerFCM, force sends the request even when the event is already remembered as
     * subscribed.
     */
    suspend fun subscribeToEvent(pushEvent: PushEvent, token: String, force: Boolean): EventSubscribeResult
    suspend fun unsubscribeEvent(pushEvent: PushEvent, token: String): PushApiResponse
}
