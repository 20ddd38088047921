/*
 * Converts between the app's coordinate and bounds types and the map library's GeoJSON points and
 * coordinate bounds, swapping latitude and longitude into the order each side expects.
 */
package pl.norririo.mapboxEngine.converter

import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.bounds.MapBounds

/** GeoJSON points hold longitude first. */
fun LatLng.toMapboxLatLng(): Point = Point.fromLngLat(longitude, latitude)

fun Point.toLatLng(): LatLng = LatLng.create(latitude(), longitude())

/**
 * Altitude is carried over only when the point has one.
 */
fun Point.toLatLngAlt(): LatLngAlt =
    if (hasAltitude()) LatLngAlt.create(latitude(), longitude(), altitude())
    else LatLngAlt.create(latitude(), longitude())

fun MapBounds.toLatLngBounds(): CoordinateBounds =
    CoordinateBounds(southWest.toMapboxLatLng(), northEast.toMapboxLatLng())

/**
 * The library's southwest and northeast corners become southWest and northEast.
 */
fun CoordinateBounds.toMapBounds(): MapBounds =
    MapBounds(southWest = southwest.toLatLng(), northEast = northeast.toLatLng())
