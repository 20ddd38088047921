/*
 * Turns a MapShape into map-engine objects: a polygon to draw and a camera update. Both are built
 * from the shape's point list.
 */
package pl.norririo.galmelia.offlineMapsPresentation.extensions

import android.graphics.Color

import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.polygon.PolygonOptions
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapShape

fun MapShape.toPolygonOptions(
): PolygonOptions {

    val polygonOptions = PolygonOptions()

    with(polygonOptions) {
        // The fill follows the shape's own color, while the outline is always black.
        this.fillColor = this@toPolygonOptions.color.colorValue
        this.strokeColor = Color.BLACK
        this.addPoints(this@toPolygonOptions.shape)

    }
    return polygonOptions
}

fun MapShape.getCameraUpdate(
): CameraPositionUpdate.ToPointList {
    // Uses the same points as the polygon built by toPolygonOptions.
    return CameraPositionUpdate.ToPointList(shape)
}
