/*
 * Wraps a throwable for non-fatal reporting. The stack trace is always printed. Crashlytics
 * receives it only in non-develop builds, and only when the failure is neither a lost connection
 * nor a coroutine cancellation. Both methods return this, so calls can be chained.
 */
package pl.norririo.galmelia.core.error

import com.google.firebase.crashlytics.FirebaseCrashlytics
import pl.norririo.library.androidUtilsLibrary.isDevelop
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.feature.CoreComponent

class NonFatalError(val throwable: Throwable) {

    private val requestFailure = RequestFailure(throwable)

    fun logToNetworkConsole(logMessage: String? = null): NonFatalError {
        logToDeveloperConsole()
        try {
            if (!requestFailure.noInternetConnection && !CoreComponent.application.isDevelop() && !requestFailure.coroutineCancellation) {
                // The optional message is logged before the exception is recorded so that it shows
                // up in that report.
                logMessage?.let { FirebaseCrashlytics.getInstance().log(it) }
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        } catch (e: Throwable) {/*no implementation*/
        }
        return this
    }

    fun logToDeveloperConsole(): NonFatalError {
        throwable.printStackTrace()
        return this
    }
}
