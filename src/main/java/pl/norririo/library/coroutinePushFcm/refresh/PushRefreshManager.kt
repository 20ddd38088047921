/*
 * Sends the current FCM token and a locale to the injected PushManager each time the whole app
 * process resumes. Call startListening first: it stores the locale supplier and registers this
 * observer with the process lifecycle, whose ON_RESUME event calls onResume. Each resume starts a
 * GlobalScope coroutine that fetches the token, then either refreshes it or prints the error.
 */
package pl.norririo.library.coroutinePushFcm.refresh

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePushFcm.token.FcmToken

class PushRefreshManager : LifecycleObserver, KoinComponent {

    private val pushManager by inject<PushManager>()

    /**
     * Only startListening sets this, so a resume before that call would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var languageProvider: () -> Locale

    fun startListening(languageProvider: () -> Locale) {
        this.languageProvider = languageProvider
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        GlobalScope.launch {
            val fcmTokenResult = FcmToken.get()
            if (fcmTokenResult is FcmToken.Exists) {
                pushManager.refreshToken(fcmTokenResult.value, languageProvider())
            } else if (fcmTokenResult is FcmToken.Error) {
                println("error while fetching token ${fcmTokenResult.throwable.localizedMessage}")
            }
        }
    }
}
