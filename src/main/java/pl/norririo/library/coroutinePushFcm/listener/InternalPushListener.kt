package pl.norririo.library.coroutinePushFcm.listener

import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.event.PushEventMemory
import pl.norririo.library.coroutinePush.listener.PushListener
import pl.norririo.library.coroutinePush.pushManager.PushManager

/**
 * Takes what the messaging service receives to the host's [listener]: a new token is registered
 * with the push backend (with the [additionalEvents] under it) before the host hears of it; a
 * message goes on when it names no event or one the device is subscribed to.
 */
class InternalPushListener(
    private val listener: PushListener,
    private val additionalEvents: List<PushEvent>,
    private val eventMemory: PushEventMemory,
    private val scope: CoroutineScope,
) : KoinComponent {

    private val pushManager by inject<PushManager>()

    fun onNewToken(token: String, locale: Locale) = scope.launch {
        if (pushManager.register(token, locale).isSuccess) {
            additionalEvents.forEach { pushManager.subscribeToEvent(it, token, false) }
        }
        listener.onNewToken(token)
    }

    fun onMessage(data: Map<String, String>) = scope.launch {
        val event = data["event"]?.let { PushEvent(it) }
        if (event == null || event in additionalEvents || eventMemory.hasEvent(event)) {
            listener.onMessage(data)
        }
    }
}
