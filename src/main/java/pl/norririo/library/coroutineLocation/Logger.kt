/*
 * Writes debug log lines under one tag about waiting for a location: the wait starting, ending
 * early with a fix, or running out with the last state.
 */
package pl.norririo.library.coroutineLocation

import android.util.Log
import pl.norririo.library.coroutineLocation.state.LocationState

internal object Logger {
    private const val TAG = "CoroutineLocation"

    fun waitingForLocation(seconds: Int) {
        Log.d(TAG, "Waiting up to $seconds s for a location")
    }

    fun waitingCancelledGotSuccess() {
        Log.d(TAG, "Waiting ended early with a location")
    }

    fun waitingFinished(seconds: Int, lastState: LocationState) {
        Log.d(TAG, "Waited $seconds s, last state $lastState")
    }
}
