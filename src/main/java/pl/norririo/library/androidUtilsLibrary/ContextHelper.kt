/*
 * Shares one main-thread Handler, created on first access and reused after.
 */
package pl.norririo.library.androidUtilsLibrary

import android.os.Handler
import android.os.Looper

object ContextHelper {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
