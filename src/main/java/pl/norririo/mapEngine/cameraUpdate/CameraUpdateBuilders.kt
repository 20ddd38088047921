/*
 * A small builder language for camera updates. A block sets fields on a fresh CameraUpdateBuilder,
 * and those values then fill a ToPointZoom or WithAttributes update.
 */
package pl.norririo.mapEngine.cameraUpdate

import kotlin.time.Duration
import pl.norririo.library.latLngAlt.LatLng

class CameraUpdateBuilder {
    /**
     * Defaults to a jump, unlike the update classes, whose own default is to animate.
     */
    var animate: Boolean = false
    var tilt: Double? = null
    var bearing: Double? = null
    var zoom: Double? = null
    var dontZoomOut: Boolean = false
    var duration: Duration? = null
}

fun createPointCameraPositionUpdate(
    position: LatLng,
    block: CameraUpdateBuilder.() -> Unit
): CameraPositionUpdate = CameraUpdateBuilder().apply(block).run {
    // Padding keeps its zero defaults, because the builder has no padding fields.
    CameraPositionUpdate.ToPointZoom(
        point = position,
        zoom = zoom,
        dontZoomOut = dontZoomOut,
        tilt = tilt,
        bearing = bearing,
        animate = animate,
        duration = duration,
    )
}

fun createAttributesCameraPositionUpdate(
    block: CameraUpdateBuilder.() -> Unit
): CameraPositionUpdate = CameraUpdateBuilder().apply(block).run {
    // The builder's animate value goes into the update's animation parameter.
    CameraPositionUpdate.WithAttributes(
        tilt = tilt,
        bearing = bearing,
        zoom = zoom,
        dontZoomOut = dontZoomOut,
        animation = animate,
        duration = duration,
    )
}
