/*
 * Holds one polyline, a marker list and the last drawn RecordingTrack as a key. drawRecordingTrack
 * compares the new track with that key by data-class equality. On any difference it clears and
 * rebuilds everything, so one new location redraws the whole line and every pin.
 * clearRecordingTrack empties all three pieces of state.
 */
package pl.norririo.galmelia.routesOnMap.recordingTrack

import android.content.Context
import android.graphics.Bitmap
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapEngine.polyline.Polyline
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.getBitmapFromVectorDrawable
import pl.norririo.galmelia.coreAndroid.poiCategory.UserPoiCategory

/**
 * Draws the track being recorded: its line in the recording colour and a pin for each place added
 * on the way. A track equal to the one drawn last is not drawn again; null clears it.
 */
class RecordingTrackMapRepresentation(private val context: Context) {

    private var drawnTrack: RecordingTrack? = null
    private var trackPolyline: Polyline? = null
    private val poiMarkers = mutableListOf<Marker>()

    fun drawRecordingTrack(engine: MapEngine<Bitmap>, recordingTrack: RecordingTrack?) {
        if (recordingTrack == null) return clearRecordingTrack(engine)
        if (recordingTrack == drawnTrack) return
        clearRecordingTrack(engine)
        drawnTrack = recordingTrack
        trackPolyline = engine.addPolyline(
            PolylineOptions().apply {
                addPoints(recordingTrack.locations)
                // Only points and colour are set; width and type stay at PolylineOptions'
                // defaults.
                color = context.loadColor(R.color.recording_color)
            }
        )
        // A place whose category id matches no UserPoiCategory gets the other-category pin. Each
        // marker keeps its RecordedPoi as tag.
        recordingTrack.pois.forEach { poi ->
            val icon = UserPoiCategory.entries.firstOrNull { it.id == poi.category.id }?.resourceId
                ?: R.drawable.pin_category_other
            poiMarkers += engine.addMarker(
                MarkerOptions(position = poi.position, icon = context.getBitmapFromVectorDrawable(icon), tag = poi)
            )
        }
    }

    fun clearRecordingTrack(engine: MapEngine<Bitmap>) {
        trackPolyline?.let { engine.removePolyline(it) }
        trackPolyline = null
        poiMarkers.forEach { engine.removeMarker(it) }
        poiMarkers.clear()
        drawnTrack = null
    }
}
