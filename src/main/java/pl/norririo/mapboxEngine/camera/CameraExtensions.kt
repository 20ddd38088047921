/*
 * Extends camera types of the map library: it grows edge insets by extra padding and turns an
 * engine camera position into map camera options.
 */
package pl.norririo.mapboxEngine.camera

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import pl.norririo.mapEngine.cameraUpdate.CameraPosition
import pl.norririo.mapboxEngine.converter.toMapboxLatLng
import pl.norririo.library.latLngAlt.LatLng

/**
 * EdgeInsets takes top, left, bottom, right in that order, so each sum goes to its matching slot;
 * e.g. left 10 with 5 added gives left 15.
 */
fun EdgeInsets.withAdditional(left: Int, top: Int, right: Int, bottom: Int): EdgeInsets =
    EdgeInsets(this.top + top, this.left + left, this.bottom + bottom, this.right + right)

fun EdgeInsets.withAdditional(padding: Int): EdgeInsets = withAdditional(padding, padding, padding, padding)

fun CameraPosition.toMapbox(): CameraOptions =
    CameraOptions.Builder()
        .center(LatLng.create(latitude, longitude).toMapboxLatLng())
        .zoom(zoom)
        .bearing(bearing)
        .pitch(tilt)
        .build()
