/*
 * Declares an elevation lookup for a coordinate, which may give null, and the tile name covering
 * it.
 */
package pl.norririo.galmelia.coreAndroid.elevation.hgtCalculator

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

interface HgtCalculator {
    fun getElevationFromHgt(position: LatLng): Distance?
    fun getHgtName(latLon: LatLng): String
}
