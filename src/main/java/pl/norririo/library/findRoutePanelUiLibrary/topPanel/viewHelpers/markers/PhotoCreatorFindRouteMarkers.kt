/*
 * Base for marker sets whose icons come from photoCreator, keyed by each sketch point's index. The
 * markers list is its only state. It records what was last added so that the next showMarkers or
 * clearMarkers can remove those markers from the engine first. The suspend overload waits for the
 * map view's engine and then delegates to the engine overload.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewHelpers.markers

import android.content.Context
import android.graphics.Bitmap

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSketchPoint
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.mapView.MapView
import pl.norririo.mapEngine.marker.AnchorType
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerOptions

abstract class PhotoCreatorFindRouteMarkers(
    val context: Context,
    val mapView: MapView<Bitmap>,
    private val canDragMarkers: Boolean
) : FindRouteMarkers {

    protected var markers: List<Marker> = mutableListOf()

    abstract val photoCreator: (Int) -> Bitmap


    override suspend fun showMarkers(sketchPoints: List<FindRouteSketchPoint>) {
        mapView.waitForEngine().run {
            showMarkers(mapEngine = this, sketchPoints = sketchPoints)
        }
    }


    override fun showMarkers(mapEngine: MapEngine<Bitmap>, sketchPoints: List<FindRouteSketchPoint>) {
        // Removing the previous markers before adding new ones stops repeated calls from stacking
        // duplicates on the map.
        markers.forEach { mapEngine.removeMarker(marker = it) }

        markers = sketchPoints.map { sketchPoint: FindRouteSketchPoint ->
            val index = sketchPoint.index
            asMarkerOption(
                sketchPoint = sketchPoint,
                bitmap = getIconFromIndex(index = index),
                index = index
            )
        }.map { markerOption: MarkerOptions<Bitmap> ->
            mapEngine.addMarker(markerOptions = markerOption)
        }

    }

    override fun clearMarkers(mapEngine: MapEngine<Bitmap>) {
        markers.forEach { mapEngine.removeMarker(it) }
        markers = listOf()
    }

    /**
     * Both the icon and the zIndex follow the sketch index. That index counts empty labels too, so
     * in that case the letters skip, for example "A" then "D".
     */
    protected open fun asMarkerOption(sketchPoint: FindRouteSketchPoint, bitmap: Bitmap, index: Int): MarkerOptions<Bitmap> {
        return MarkerOptions(
            position = sketchPoint.findRoutePoint.position,
            icon = bitmap,
            anchorType = AnchorType.ANCHORED,
            zIndex = index.toFloat(),
            isDraggable = canDragMarkers
        )
    }

    private fun getIconFromIndex(index: Int) = photoCreator(index)

}
