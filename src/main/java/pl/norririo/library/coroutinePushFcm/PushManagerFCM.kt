/*
 * Implements PushManager by building a PushSubscriber for each call: one for the token alone
 * (event null) or one for a single event. Each subscriber turns the call into a PushEventApi
 * request and maps the Retrofit response to a PushApiResponse. It logs the outcome and, on
 * success, records or removes its event in its memory. Registration and refresh first send the
 * token and resend every remembered event only if that succeeds.
 */
package pl.norririo.library.coroutinePushFcm

import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import pl.norririo.library.coroutinePush.event.EventSubscribeResult
import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.event.PushEventMemory
import pl.norririo.library.coroutinePush.logger.PushLogger
import pl.norririo.library.coroutinePush.networking.PushApiResponse
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePushFcm.networking.PushEventApi
import retrofit2.Response

/**
 * Push through the subscribers CoroutinePush makes: [createSubscriber] for the token and the
 * events, remembered in the regular memory; [refreshSubscriber] for refreshes, in their own.
 */
class PushManagerFCM(
    private val createSubscriber: (PushEvent?) -> PushSubscriber,
    private val refreshSubscriber: (PushEvent?) -> PushSubscriber,
) : PushManager {

    /**
     * Reads from createSubscriber's memory; both refreshToken and register replay this list.
     */
    override suspend fun getSubscribedEvents(): List<PushEvent> = createSubscriber(null).subscribedEvents()

    /** The token in the current language, then each subscribed event again. */
    override suspend fun refreshToken(token: String, locale: Locale): PushApiResponse {
        val response = refreshSubscriber(null).send(token, locale)
        // Each event's own result is ignored, and only the token's response is returned. The
        // events come from createSubscriber's memory, while the resends go through
        // refreshSubscriber's.
        if (response.isSuccess) getSubscribedEvents().forEach { refreshSubscriber(it).send(token, locale) }
        return response
    }

    /** A new token: registered, then every remembered event sent again under it. */
    override suspend fun register(token: String, locale: Locale): PushApiResponse {
        val response = createSubscriber(null).send(token, locale)
        // A resent event is stored in memory again on success; a failed resend leaves memory as it
        // was.
        if (response.isSuccess) getSubscribedEvents().forEach { createSubscriber(it).send(token, locale) }
        return response
    }

    /**
     * The default locale supplies the language sent with the request.
     */
    override suspend fun subscribeToEvent(pushEvent: PushEvent, token: String, force: Boolean): EventSubscribeResult =
        createSubscriber(pushEvent).subscribe(token, Locale.getDefault(), force)

    override suspend fun unsubscribeEvent(pushEvent: PushEvent, token: String): PushApiResponse =
        createSubscriber(pushEvent).unsubscribe(token, Locale.getDefault())
}

/** Sends one push request for [event] (none: the token alone) and remembers the events the backend took. */
class PushSubscriber(
    private val pushEndPoint: String,
    private val event: PushEvent?,
    private val eventMemory: PushEventMemory,
    private val pushEventApi: PushEventApi,
    private val pushLogger: PushLogger,
    private val request: (String, String, PushEvent?) -> PushRequest,
) {
    fun subscribedEvents(): List<PushEvent> = eventMemory.getEvents()

    /**
     * Skips the network when the event is already remembered and force is false. The token-only
     * subscriber, with event null, always sends.
     */
    suspend fun subscribe(token: String, locale: Locale, force: Boolean): EventSubscribeResult =
        if (event != null && !force && eventMemory.hasEvent(event)) {
            EventSubscribeResult.NotNeeded
        } else {
            EventSubscribeResult.fromPushApiResponse(send(token, locale))
        }

    suspend fun send(token: String, locale: Locale): PushApiResponse {
        // The request factory gets the token, the locale's language code (for example "en") and
        // the event, which may be null.
        val response = call { pushEventApi.subscribe(pushEndPoint, request(token, locale.language, event).fields) }
        // A token-only send touches no memory.
        if (event != null) {
            if (response.isSuccess) eventMemory.putEvent(event)
        }
        return response
    }

    suspend fun unsubscribe(token: String, locale: Locale): PushApiResponse {
        val response = call { pushEventApi.unsubscribe(pushEndPoint, request(token, locale.language, event).fields) }
        // A failed unsubscribe keeps the event remembered.
        if (event != null && response.isSuccess) eventMemory.removeEvent(event)
        return response
    }

    /**
     * Turns each outcome into a PushApiResponse, so the only exception that reaches callers is
     * cancellation. Each result is logged with the event's value, or "token", and the class name,
     * for example "dev: Success".
     */
    private suspend fun call(send: suspend () -> Response<ResponseBody>): PushApiResponse =
        try {
            val response = send()
            // A non-2xx status becomes ServerError with the error body, or an empty string when
            // there is none.
            if (response.isSuccessful) PushApiResponse.Success
            else PushApiResponse.ServerError(response.errorBody()?.string().orEmpty())
        } catch (cancellation: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of turning into Failure.
            throw cancellation
        } catch (throwable: Throwable) {
            // Network and any other errors become Failure, which carries the throwable.
            PushApiResponse.Failure(throwable)
        }.also { pushLogger.log("${event?.value ?: "token"}: ${it::class.simpleName}") }
}
