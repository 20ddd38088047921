/*
 * Turns the padded screen rectangle of a map view into geographic bounds by converting its
 * top-left and bottom-right pixels to coordinates.
 */
package pl.norririo.mapboxEngine.projection

import com.mapbox.maps.ScreenCoordinate
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.mapboxEngine.converter.toLatLng

/** Turns screen areas of a [MapboxView] into map coordinates. */
class MapboxProjection(private val mapView: MapboxView) {

    /** The map area inside the view less the given paddings (in pixels). */
    fun getVisibleRegion(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int): MapBounds {
        val map = mapView.mapboxMap
        val topLeft = map.coordinateForPixel(
            ScreenCoordinate(paddingLeft.toDouble(), paddingTop.toDouble())
        ).toLatLng()
        // Right and bottom edges count back from the view's size; e.g. a width of 1080 with right
        // padding 40 gives x = 1040.
        val bottomRight = map.coordinateForPixel(
            ScreenCoordinate(
                (mapView.width - paddingRight).toDouble(),
                (mapView.height - paddingBottom).toDouble()
            )
        ).toLatLng()
        // With an unrotated map, the top-left pixel gives the north latitude and west longitude,
        // and the bottom-right pixel gives south and east, so the corners are recombined.
        return MapBounds(
            southWest = LatLng.create(bottomRight.latitude, topLeft.longitude),
            northEast = LatLng.create(topLeft.latitude, bottomRight.longitude)
        )
    }
}
