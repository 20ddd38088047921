package pl.solletia

import android.util.Log
import pl.norririo.galmelia.core.logs.AnalyticsLogger
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.library.httpClient.error.HttpError

/**
 * The app's log sink: every level goes to the Android log under the caller's tag.
 */
class AppGalmeliaLogger : GalmeliaLogger {
    override fun sendError(tag: String, message: String) {
        Log.e(tag, message)
    }

    override fun sendError(tag: String, t: Throwable) {
        Log.e(tag, t.message, t)
    }

    override fun sendError(tag: String, httpError: HttpError) {
        Log.e(tag, httpError.toString())
    }

    override fun sendLog(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun sendWarning(tag: String, message: String) {
        Log.w(tag, message)
    }

    override fun sendWarning(tag: String, httpError: HttpError) {
        Log.w(tag, httpError.toString())
    }
}

/**
 * Analytics stand-in (the analytics service is not rebuilt here): events go to the Android log.
 */
class AppAnalyticsLogger : AnalyticsLogger {
    override fun sendLog(name: String, params: Map<String, String>) {
        Log.i("Analytics", "$name $params")
    }
}
