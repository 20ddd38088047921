package pl.norririo.galmelia.recordTrackDomain.sendTrack

import android.content.Context
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/**
 * Sendings begun and not finished: the server's id of each recorded trip whose track was added but
 * not yet committed, and the ids of its places already added, so a new try goes on with that route
 * instead of adding the track or those places again.
 */
class TrackSendSessions(context: Context) {

    private val preferences = context.getSharedPreferences("track_send_sessions", Context.MODE_PRIVATE)

    fun serverRouteId(recordedRouteId: RecordedRouteId): Int? =
        preferences.getInt(recordedRouteId.rawValue.toString(), 0).takeIf { it != 0 }

    fun begin(recordedRouteId: RecordedRouteId, serverRouteId: Int) =
        preferences.edit().putInt(recordedRouteId.rawValue.toString(), serverRouteId).apply()

    fun postedPlaces(recordedRouteId: RecordedRouteId): Set<String> =
        preferences.getStringSet("${recordedRouteId.rawValue}.places", null).orEmpty()

    fun placePosted(recordedRouteId: RecordedRouteId, poiId: Int) =
        preferences.edit().putStringSet("${recordedRouteId.rawValue}.places", postedPlaces(recordedRouteId) + poiId.toString()).apply()

    fun finish(recordedRouteId: RecordedRouteId) =
        preferences.edit().remove(recordedRouteId.rawValue.toString()).remove("${recordedRouteId.rawValue}.places").apply()
}
