package pl.norririo.galmelia.recordTrackDomain.utils

import android.content.Context

/** Counts the recordings the system ended (a recording found unfinished at the next start). */
interface RecordingKilledCounter {
    val killedCount: Int
    fun recordingKilled()
}

class RecordingKilledPrefCounter(context: Context) : RecordingKilledCounter {
    private val preferences = context.getSharedPreferences("recording_killed", Context.MODE_PRIVATE)

    override val killedCount: Int get() = preferences.getInt(KEY, 0)

    override fun recordingKilled() {
        preferences.edit().putInt(KEY, killedCount + 1).apply()
    }

    private companion object {
        const val KEY = "killed_count"
    }
}
