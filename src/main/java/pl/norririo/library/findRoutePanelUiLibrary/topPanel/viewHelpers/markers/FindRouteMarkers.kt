/*
 * Places and removes route markers on a map engine. The suspend overload takes no engine, so an
 * implementation has to obtain one itself.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewHelpers.markers

import android.graphics.Bitmap

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSketchPoint
import pl.norririo.mapEngine.engine.MapEngine

interface FindRouteMarkers {
    fun showMarkers(mapEngine: MapEngine<Bitmap>, sketchPoints: List<FindRouteSketchPoint>)
    suspend fun showMarkers(sketchPoints: List<FindRouteSketchPoint>)
    fun clearMarkers(mapEngine: MapEngine<Bitmap>)
}
