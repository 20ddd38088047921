/*
 * Bridges a nullable token callback to a suspended coroutine, resuming it with FcmToken.Exists for
 * a token and FcmToken.Error otherwise.
 */
package pl.norririo.library.coroutinePushFcm.token

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class TokenFromTaskCallback(private val continuation: CancellableContinuation<FcmToken>) : (String?) -> Unit {
    override fun invoke(token: String?) {
        try {
            if (token != null) {
                continuation.resume(FcmToken.Exists(token))
            } else {
                // A null token is reported as an error, not as a missing value.
                continuation.resume(FcmToken.Error(Throwable("Token wasn't found")))
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            continuation.resume(FcmToken.Error(throwable))
        }
    }
}
