package pl.norririo.galmelia.recordTrackDomain.sendTrack

import android.content.Context
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/**
 * Sendings begun and not finished: the server's id of each recorded trip whose track was added but
 * not yet committed, so a new try goes on with that route instead of adding the track again.
 */
class TrackSendSessions(context: Context) {

    private val preferences = context.getSharedPreferences("track_send_sessions", Context.MODE_PRIVATE)

    fun serverRouteId(recordedRouteId: RecordedRouteId): Int? =
        preferences.getInt(recordedRouteId.rawValue.toString(), 0).takeIf { it != 0 }

    fun begin(recordedRouteId: RecordedRouteId, serverRouteId: Int) =
        preferences.edit().putInt(recordedRouteId.rawValue.toString(), serverRouteId).apply()

    fun finish(recordedRouteId: RecordedRouteId) =
        preferences.edit().remove(recordedRouteId.rawValue.toString()).apply()
}
