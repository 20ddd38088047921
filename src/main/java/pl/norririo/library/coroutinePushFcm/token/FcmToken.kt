package pl.norririo.library.coroutinePushFcm.token

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The device's Firebase messaging token, or why it could not be had. */
sealed class FcmToken {
    class Exists(val value: String) : FcmToken()
    class Error(val throwable: Throwable) : FcmToken()

    companion object {
        suspend fun get(): FcmToken = suspendCancellableCoroutine { continuation ->
            val callback = TokenFromTaskCallback(continuation)
            // getInstance throws while no Firebase app is set up in this process.
            runCatching { FirebaseMessaging.getInstance().token }
                .onFailure { continuation.resume(Error(it)) }
                .onSuccess { task ->
                    task.addOnSuccessListener { callback(it) }
                        .addOnFailureListener { continuation.resume(Error(it)) }
                }
        }
    }
}
