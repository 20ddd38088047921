// Stand-in for the app's analytics logger (the analytics service is not rebuilt): events,
// screens and non-fatal errors are written to the Android log only.
package pl.norririo.galmelia.core.firebase

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LifecycleOwner

class EventsLogger {

    fun logEvent(name: String) {
        Log.i(TAG, "event: $name")
    }

    fun logScreen(activity: Activity, name: String) {
        Log.i(TAG, "screen: $name (${activity.javaClass.simpleName})")
    }

    fun sendNonFatal(throwable: Throwable, message: String? = null) {
        Log.w(TAG, message ?: throwable.message, throwable)
    }

    fun printlnError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private companion object {
        const val TAG = "EventsLogger"
    }
}

/** Logs that this screen or service was shown, under its class name. */
fun LifecycleOwner.log(eventsLogger: EventsLogger) {
    eventsLogger.logEvent(javaClass.simpleName)
}
