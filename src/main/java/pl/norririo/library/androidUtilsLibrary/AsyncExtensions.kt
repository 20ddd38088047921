package pl.norririo.library.androidUtilsLibrary

import android.content.Context
import android.os.Looper

/**
 * Runs a lambda on the UI thread, directly if already on it, otherwise posted to the main handler.
 */
inline fun Context.runOnUiThread(crossinline f: (Context) -> Unit) {
    // f has finished before this returns only when called on the main thread; otherwise it runs
    // later.
    if (Looper.getMainLooper() === Looper.myLooper()) {
        f(this)
    } else {
        val ref = this

        ContextHelper.handler.post {
            f(ref)
        }
    }
}
