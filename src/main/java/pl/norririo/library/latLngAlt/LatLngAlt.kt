package pl.norririo.library.latLngAlt

import kotlin.math.sqrt
import kotlin.random.Random
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters

interface LatLngAlt : LatLng {
    val altitude: Double

    /**
     * Straight distance that counts the climb too: sqrt(ground distance² + altitude difference²).
     * With either altitude unknown it is the ground distance.
     */
    fun distanceWithHeightToPoint(other: LatLngAlt): Distance {
        val ground = distanceToPoint(other).inMeters
        if (altitude == UNKNOWN_ALTITUDE || other.altitude == UNKNOWN_ALTITUDE) return ground.meters
        val height = other.altitude - altitude
        return sqrt(ground * ground + height * height).meters
    }

    companion object {
        /**
         * Marks a point whose altitude is not known (compared with == / !=).
         */
        const val UNKNOWN_ALTITUDE = -99999.0

        fun create(latitude: Double, longitude: Double, altitude: Double = UNKNOWN_ALTITUDE): LatLngAlt =
            BaseLatLngAlt(latitude, longitude, altitude)

        fun create(lat: Number, lng: Number, alt: Number = UNKNOWN_ALTITUDE): LatLngAlt =
            create(lat.toDouble(), lng.toDouble(), alt.toDouble())

        /**
         * Keeps the altitude when the point has one.
         */
        fun create(point: LatLng, altitude: Double = (point as? LatLngAlt)?.altitude ?: UNKNOWN_ALTITUDE): LatLngAlt =
            create(point.latitude, point.longitude, altitude)

        fun create(latLng: LatLng, altitude: Number): LatLngAlt = create(latLng.latitude, latLng.longitude, altitude.toDouble())

        /**
         * Random points around central Poland, for previews and samples.
         */
        fun randomList(count: Int, random: Random = Random.Default): List<LatLngAlt> =
            List(count) { index ->
                create(52.0 + index * 0.001 + random.nextDouble(0.0, 0.001), 19.0 + random.nextDouble(0.0, 0.01), 100.0 + random.nextDouble(0.0, 50.0))
            }
    }
}
