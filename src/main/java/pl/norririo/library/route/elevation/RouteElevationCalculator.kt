/*
 * Sums the total climb and descent of a route while ignoring changes that are too small. Both
 * entry points return null on empty input. Otherwise they walk the values against a last accepted
 * reference. A sample only counts toward up or down, and only becomes the new reference, when it
 * differs from the reference by at least elevationThreshold; for traces it must also lie at least
 * distanceThreshold away. Small jitter therefore accumulates against the reference until it
 * crosses the threshold, rather than being counted piece by piece.
 */
package pl.norririo.library.route.elevation

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import kotlin.math.abs

class RouteElevationCalculator(
    private val elevationThreshold: Distance,
    private val distanceThreshold: Distance
) {
    fun fromTraceOrNull(trace: List<LatLngAlt>): RouteElevation? {
        // Unknown altitudes are removed first, so they can never become the reference. A trace
        // made only of such points gives null.
        val correctedTrace = trace.filter { it.altitude != LatLngAlt.UNKNOWN_ALTITUDE }
        if (correctedTrace.isEmpty()) return null

        return calculate(correctedTrace)
    }

    fun fromAltitudesOrNull(altitudes: List<Distance>): RouteElevation? {
        if (altitudes.isEmpty()) return null
        return calculateFromAltitudes(altitudes.map { it.inMeters })
    }

    private fun calculateFromAltitudes(altitudeMeters: List<Double>): RouteElevation {
        // The first value is the starting reference. first() is safe here only because the caller
        // rejects empty lists.
        var lastCorrectAltitude = altitudeMeters.first()

        var sumElevationUp = 0.0
        var sumElevationDown = 0.0

        for (index in 1 until altitudeMeters.size) {
            val currentAltitude = altitudeMeters[index]

            // validateElevationThreshold returns true when the change is below the threshold, so
            // such samples are skipped and the reference stays. With a 2 m threshold and altitudes
            // [100, 101, 102.5], 101 is skipped and 102.5 adds 2.5 up.
            if (validateElevationThreshold(currentAltitude, lastCorrectAltitude)) continue

            if (currentAltitude > lastCorrectAltitude) {
                sumElevationUp += currentAltitude - lastCorrectAltitude
            } else if (currentAltitude < lastCorrectAltitude) {
                sumElevationDown += lastCorrectAltitude - currentAltitude
            }

            lastCorrectAltitude = currentAltitude
        }

        return RouteElevation(
            elevationUp = sumElevationUp.meters,
            elevationDown = sumElevationDown.meters
        )
    }

    private fun calculate(correctedTrace: List<LatLngAlt>): RouteElevation {
        var lastCorrectPoint = correctedTrace.first()

        var sumElevationUp = 0.0
        var sumElevationDown = 0.0

        for (index in 1 until correctedTrace.size) {
            val currentPoint = correctedTrace[index]
            val currentAltitude = currentPoint.altitude
            val lastCorrectAltitude = lastCorrectPoint.altitude

            // A point that is too flat or too near leaves lastCorrectPoint unchanged. Both
            // thresholds are therefore measured from the last accepted point, not from the
            // previous sample.
            if (validateElevationThreshold(currentAltitude, lastCorrectAltitude) || validateDistanceThreshold(currentPoint, lastCorrectPoint)) continue

            if (currentAltitude > lastCorrectAltitude) {
                sumElevationUp += currentAltitude - lastCorrectAltitude
            } else if (currentAltitude < lastCorrectAltitude) {
                sumElevationDown += lastCorrectAltitude - currentAltitude
            }

            lastCorrectPoint = currentPoint
        }

        return RouteElevation(
            elevationUp = sumElevationUp.meters,
            elevationDown = sumElevationDown.meters
        )
    }

    private fun validateDistanceThreshold(currentPoint: LatLngAlt, lastCorrectPoint: LatLngAlt): Boolean {
        // The comparison is strict, so a point exactly at distanceThreshold is accepted.
        return currentPoint.distanceToPoint(lastCorrectPoint) < distanceThreshold
    }

    private fun validateElevationThreshold(currentAltitude: Double, lastCorrectAltitude: Double): Boolean {
        // The comparison is strict, so a change exactly equal to elevationThreshold is counted.
        return abs(currentAltitude - lastCorrectAltitude).meters < elevationThreshold
    }
}
