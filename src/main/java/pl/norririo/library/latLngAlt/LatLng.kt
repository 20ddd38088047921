package pl.norririo.library.latLngAlt

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import pl.norririo.library.latLngAlt.fraction.Fraction
import pl.norririo.library.latLngAlt.utils.toDegrees
import pl.norririo.library.latLngAlt.utils.toRadians
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters

/**
 * A point on the Earth in degrees. Distances are great-circle (haversine) distances on a sphere
 * of radius EARTH_RADIUS_METERS; the projections (closest point, fraction between) work on the
 * plane of latitude/longitude degrees.
 */
interface LatLng {
    val latitude: Double
    val longitude: Double

    fun distanceToPoint(other: LatLng): Distance = distanceInMeters(this, other).meters

    /**
     * The position as text, e.g. "50.06143°N, 19.93658°E" (five decimals, about a metre).
     */
    fun toGeographicCoordinateFormat(): String =
        String.format(java.util.Locale.ROOT, "%.5f°%s, %.5f°%s",
            kotlin.math.abs(latitude), if (latitude < 0) "S" else "N",
            kotlin.math.abs(longitude), if (longitude < 0) "W" else "E")

    /**
     * Squared distance in degrees: cheap, for comparing which point is nearer.
     */
    fun squaredDistanceTo(other: LatLng): Double =
        (latitude - other.latitude).pow(2) + (longitude - other.longitude).pow(2)

    /**
     * Initial bearing from this point to the other, in degrees 0..360 clockwise from north.
     */
    fun bearingTo(other: LatLng): Double {
        val lat1 = toRadians(latitude)
        val lat2 = toRadians(other.latitude)
        val dLon = toRadians(other.longitude - longitude)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        return (toDegrees(atan2(y, x)) + 360.0) % 360.0
    }

    /**
     * The point of segment p-q nearest to this one (the end point when the foot falls outside).
     */
    fun closestPointBetween(p: LatLng, q: LatLng): LatLng {
        val fraction = percentageBetween(p, q)
        return create(
            p.latitude + (q.latitude - p.latitude) * fraction,
            p.longitude + (q.longitude - p.longitude) * fraction
        )
    }

    /**
     * Where this point projects on segment p-q, from 0.0 (at p) to 1.0 (at q), clamped.
     */
    fun percentageBetween(p: LatLng, q: LatLng): Double {
        val dLat = q.latitude - p.latitude
        val dLng = q.longitude - p.longitude
        val lengthSquared = dLat * dLat + dLng * dLng
        if (lengthSquared == 0.0) return 0.0
        val t = ((latitude - p.latitude) * dLat + (longitude - p.longitude) * dLng) / lengthSquared
        return t.coerceIn(0.0, 1.0)
    }

    /**
     * The closest point of the polyline; null for an empty list.
     */
    fun closestPointTo(points: List<LatLngAlt>): ClosestPoint? {
        if (points.isEmpty()) return null
        if (points.size == 1) {
            return ClosestPoint(create(points[0].latitude, points[0].longitude), 0, 0, Fraction(0f), distanceToPoint(points[0]))
        }
        var best: ClosestPoint? = null
        for (i in 0 until points.lastIndex) {
            val fraction = percentageBetween(points[i], points[i + 1])
            val point = closestPointBetween(points[i], points[i + 1])
            val distance = distanceToPoint(point)
            if (best == null || distance < best.distanceToSegment) {
                best = ClosestPoint(point, i, i + 1, Fraction(fraction.toFloat()), distance)
            }
        }
        return best
    }

    companion object {
        const val EARTH_RADIUS_METERS = 6_371_000.0

        fun create(latitude: Double, longitude: Double): LatLng = BaseLatLngAlt(latitude, longitude)

        fun create(lat: Number, lng: Number): LatLng = create(lat.toDouble(), lng.toDouble())

        fun distanceInMeters(a: LatLng, b: LatLng): Double {
            val dLat = toRadians(b.latitude - a.latitude)
            val dLon = toRadians(b.longitude - a.longitude)
            val hav = sin(dLat / 2).pow(2) + cos(toRadians(a.latitude)) * cos(toRadians(b.latitude)) * sin(dLon / 2).pow(2)
            return 2 * EARTH_RADIUS_METERS * asin(sqrt(hav.coerceIn(0.0, 1.0)))
        }

        /**
         * Sum of the distances between consecutive points.
         */
        fun calculateLength(points: List<LatLng>): Distance =
            points.zipWithNext { a, b -> distanceInMeters(a, b) }.sum().meters

        /**
         * The point at the given fraction of the straight way from start to end.
         */
        fun pointBetween(start: LatLng, end: LatLng, fraction: Fraction): LatLng =
            create(
                start.latitude + fraction.of(end.latitude - start.latitude),
                start.longitude + fraction.of(end.longitude - start.longitude)
            )
    }
}
