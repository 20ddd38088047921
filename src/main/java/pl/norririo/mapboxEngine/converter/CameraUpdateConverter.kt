/*
 * Translates an engine-neutral camera update into Mapbox CameraOptions. It reads the map's current
 * camera state once, then branches on the update's subtype. Point and attribute updates assemble
 * options through a builder. Bounds updates ask the map to compute a camera that fits the
 * coordinates. Every branch except ToPoint widens the global insets by the update's own padding.
 * Both bounds branches return null when the update has no bounds.
 */
package pl.norririo.mapboxEngine.converter

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.toCameraOptions
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapboxEngine.camera.withAdditional

fun CameraPositionUpdate.toCameraUpdate(
    mapboxMap: MapboxMap,
    globalEdgeInsets: EdgeInsets,
): CameraOptions? {
    // This one snapshot feeds both the zoom clamp in applyZoom and the base builder of
    // WithAttributes.
    val camera = mapboxMap.cameraState
    return when (this) {
        is CameraPositionUpdate.ToPointZoom -> {
            CameraOptions.Builder()
                .center(latLng.toMapboxLatLng())
                .apply {
                    applyZoom(this, camera, zoom, dontZoomOut)
                    tilt?.let { this.pitch(it) }
                    bearing?.let { this.bearing(it) }
                    padding(globalEdgeInsets.withAdditional(paddingLeft, paddingTop, paddingRight, paddingBottom))
                }
                .build()
        }

        is CameraPositionUpdate.ToPointList -> bounds?.toLatLngBounds()?.let {
            // Tilt is passed as the pitch argument with a null bearing; without a tilt, the
            // shorter overload is used.
            globalEdgeInsets.withAdditional(padding).run {
                if (tilt != null) {
                    mapboxMap.cameraForCoordinateBounds(it, this, null, tilt)
                } else {
                    mapboxMap.cameraForCoordinateBounds(it, this)
                }
            }
        }

        is CameraPositionUpdate.ToPointListCustomPadding -> bounds?.toLatLngBounds()?.let {
            globalEdgeInsets.withAdditional(paddingLeft, paddingTop, paddingRight, paddingBottom).run {
                if (tilt != null) {
                    mapboxMap.cameraForCoordinateBounds(it, this, null, tilt)
                } else {
                    mapboxMap.cameraForCoordinateBounds(it, this)
                }
            }
        }

        is CameraPositionUpdate.ToPoint -> CameraOptions.Builder()
            .center(latLng.toMapboxLatLng())
            .apply {
                tilt?.let { this.pitch(it) }
                // Only the global insets apply here; this subtype adds no per-update padding.
                this.padding(globalEdgeInsets)
            }
            .build()

        is CameraPositionUpdate.WithAttributes -> camera.toBuilder()
            .apply {
                // The builder starts from the current camera, so any attribute left null keeps its
                // present value.
                tilt?.let { this.pitch(it) }
                bearing?.let { this.bearing(it) }
                applyZoom(this, camera, zoom, dontZoomOut)
                padding(globalEdgeInsets.withAdditional(paddingLeft, paddingTop, paddingRight, paddingBottom))
            }
            .build()
    }
}

/**
 * If zoom is null, the builder's zoom is left as it was: unset for ToPointZoom, the current zoom
 * for WithAttributes.
 */
private fun applyZoom(
    builder: CameraOptions.Builder,
    lastCameraPosition: CameraState,
    zoom: Double?,
    dontZoomOut: Boolean,
) = zoom?.let {
    // Say dontZoomOut is true and the current zoom is 12. A request of 10 is held at 12, while a
    // request of 14 is applied as 14.
    if (dontZoomOut && it < lastCameraPosition.zoom) {
        builder.zoom(lastCameraPosition.zoom)
    } else {
        builder.zoom(it)
    }
}

private fun CameraState.toBuilder(): CameraOptions.Builder {
    return this.toCameraOptions().toBuilder()
}
