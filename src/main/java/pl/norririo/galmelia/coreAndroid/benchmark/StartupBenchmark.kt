package pl.norririo.galmelia.coreAndroid.benchmark

import android.os.Process
import android.os.SystemClock
import android.util.Log

/**
 * Measures how long the app took from its process start until its first screen had content.
 */
object StartupBenchmark {
    /** Milliseconds from process start to the first ready screen; null until one is ready. */
    var startupTimeMillis: Long? = null
        private set

    fun onScreenReady() {
        if (startupTimeMillis != null) return
        startupTimeMillis = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        Log.i("StartupBenchmark", "Screen ready after $startupTimeMillis ms")
    }
}
