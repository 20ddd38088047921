/*
 * A latitude/longitude rectangle given by its south-west and north-east corners.
 */
package pl.norririo.library.latLngAlt.bounds

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer

@Serializable
data class MapBounds(
    @Serializable(LatLngSerializer::class)
    val southWest: LatLng,
    @Serializable(LatLngSerializer::class)
    val northEast: LatLng
) {
    /**
     * A new point on each read, with no altitude (UNKNOWN_ALTITUDE).
     */
    val southWestLatLngAlt: LatLngAlt get() = LatLngAlt.create(southWest.latitude, southWest.longitude)

    val northEastLatLngAlt: LatLngAlt get() = LatLngAlt.create(northEast.latitude, northEast.longitude)

    /**
     * Both ranges are closed, so points on the edges count as inside; when southWest's longitude
     * is greater than northEast's, the longitude range is empty and no point is contained.
     */
    fun contains(point: LatLng): Boolean =
        point.latitude in southWest.latitude..northEast.latitude &&
            point.longitude in southWest.longitude..northEast.longitude

    companion object {
        /**
         * The smallest bounds holding all points; throws IllegalArgumentException for none.
         */
        fun create(points: List<LatLng>): MapBounds =
            requireNotNull(fromOrNull(points)) { "No points to make bounds of" }

        /**
         * Each corner combines separate minimum or maximum values, e.g. points (50, 19) and (52,
         * 18) give south-west (50, 18) and north-east (52, 19).
         */
        fun fromOrNull(points: List<LatLng>): MapBounds? {
            if (points.isEmpty()) return null
            return MapBounds(
                southWest = LatLng.create(points.minOf { it.latitude }, points.minOf { it.longitude }),
                northEast = LatLng.create(points.maxOf { it.latitude }, points.maxOf { it.longitude })
            )
        }
    }
}
