/*
 * Draws debugging overlays on a Mapbox map, only when the caller turns the toolkit on and
 * isDevelop reports a develop context. drawCurvedRoute builds a polyline, simplifies its points
 * with a Ramer–Douglas–Peucker pass and adds it through postOnMap. It keeps the returned handle,
 * which removeCurvedRoute later uses to take the line off the map.
 */
package pl.norririo.galmelia.trips.detail

import android.content.Context
import pl.norririo.library.androidUtilsLibrary.isDevelop
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.generatingTurns.RamerDouglasPeuckerAlghoritm
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.map_engine.polyline.Polyline
import pl.norririo.map_engine.polyline.PolylineOptions
import pl.norririo.mapbox_engine.MapboxView
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.detail.data.DetailRoute

class DevelopToolkit(private val context: Context, private val turnOn: Boolean) {


    private var curvedPolyline: Polyline? = null
    /**
     * Evaluated on every access, so each draw or remove checks both the flag and
     * isDevelop(context) again.
     */
    private val shouldShow: Boolean
        get() = turnOn && isDevelop(context)

    fun drawCurvedRoute(mapboxView: MapboxView) {
        if (shouldShow) {
            val polyLineOptions: PolylineOptions = PolylineOptions().apply {
                val points = this.points
                // Points are converted to LatLngAlt and simplified with a 0.00025 threshold; an
                // empty list skips the simplifier and is passed through unchanged.
                val simplyfydPoints = if (points.isNotEmpty()) {
                    val ramerDouglasPeuckerAlghoritm = RamerDouglasPeuckerAlghoritm()
                    ramerDouglasPeuckerAlghoritm.simplyfyPath(
                        points.map {
                            LatLngAlt.create(
                                it.latitude,
                                it.longitude
                            )
                        },
                        0.00025
                    )
                } else points
                this.addPoints(simplyfydPoints)
                this.color = loadColor(context, R.color.colorFailure)
            }
            mapboxView.postOnMap {
                // Kept so removeCurvedRoute can remove this line later; each draw overwrites the
                // previous handle.
                curvedPolyline = it.addPolyline(polyLineOptions)
            }

        }
    }

    fun removeCurvedRoute(mapboxView: MapboxView) {
        if (shouldShow) {
            mapboxView.postOnMap {
                // Does nothing until a line has been added, since the handle is still null.
                curvedPolyline?.remove()
            }
        }
    }

    fun drawCornersAsMarkers(mapboxView: MapboxView, detailRoute: DetailRoute) {
        if (shouldShow) {

        }
    }
}
