/*
 * Writes debug messages to Logcat under the MapEngine tag.
 */
package pl.norririo.mapEngine.logs

import android.util.Log

object AndroidLogs {
    fun log(message: String) {
        Log.d("MapEngine", message)
    }
}
