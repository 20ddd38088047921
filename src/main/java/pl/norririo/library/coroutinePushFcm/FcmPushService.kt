package pl.norririo.library.coroutinePushFcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import pl.norririo.library.coroutinePushFcm.listener.InternalPushListener

/** The messaging service Firebase hands new tokens and messages to; the library's listener takes them on. */
class FcmPushService : FirebaseMessagingService(), KoinComponent {
    override fun onNewToken(token: String) {
        get<InternalPushListener>().onNewToken(token, Locale.getDefault())
    }

    override fun onMessageReceived(message: RemoteMessage) {
        get<InternalPushListener>().onMessage(message.data)
    }
}
