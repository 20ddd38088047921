/*
 * Estimates riding speed by dividing an average speed by a factor that grows with the slope in
 * percent. The trace overload drops points of unknown altitude, pairs each point with the next,
 * turns each pair's climb and length into a slope and then a speed, and averages those speeds.
 */
package pl.norririo.library.route.speed

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.speed.Speed
import pl.norririo.library.units.speed.kilometersPerHour
import kotlin.math.pow

class BikeSpeedCalculator {

    fun speedFor(
        trace: List<LatLngAlt>,
        averageSpeed: Speed,
    ): Speed {

        return trace
            .filter { it.altitude != LatLngAlt.UNKNOWN_ALTITUDE }
            .windowed(size = 2, step = 1)
            .map { (start, end) ->
                val elevationGain = (end.altitude - start.altitude).meters
                val distance = start.distanceToPoint(end)
                speedFor(
                    elevationGain = elevationGain,
                    distance = distance,
                    averageSpeed = averageSpeed
                )
            }
            .run {
                // Plain mean of segment speeds: a 5 m segment counts as much as a 500 m one. With
                // no segment there is no slope, so the average speed stands.
                if (isEmpty()) averageSpeed else fold(0.kilometersPerHour) { acc, speed -> acc + speed } / size
            }
    }

    fun speedFor(
        elevationGain: Distance,
        distance: Distance,
        averageSpeed: Speed
    ): Speed = speedFor(
        slope = calculateSlope(elevationGain, distance),
        distance = distance,
        averageSpeed = averageSpeed,
    )

    fun speedFor(
        slope: Double,
        distance: Distance,
        averageSpeed: Speed
    ) = averageSpeed / calculateSlopeFactor(slope, distance).coerceAtMost(10.0)

    private fun calculateSlope(
        elevationGain: Distance,
        distance: Distance,
    ) = (elevationGain / distance) * 100

    fun calculateSlopeFactor(slope: Double, length: Distance): Double = when {
        slope < -30 -> 1.5
        // Lowest near -13 %, about 0.30, so over three times the average speed, and back near 1.5
        // at -30 %, meeting the branch above.
        slope < 0 -> (slope * slope * 0.00414201183) + (1 + 0.1076923076923077 * slope)
        slope < 20 -> 1 + ((slope / maxSlopeFactorFor(slope, length)).pow(2))
        else -> 10.0
    }

    /**
     * The ranges share their bounds and the first match wins, so slope 10 on a 20 m segment gets
     * 4.0 and a factor of 1 + (10/4)^2 = 7.25.
     */
    private fun maxSlopeFactorFor(slope: Double, length: Distance): Double = when {
        (slope in 10.0..13.0) && (length > 15.meters) -> 4.0
        (slope in 8.0..10.0) && (length > 30.meters) -> 4.5
        (slope in 5.0..8.0) && (length > 60.meters) -> 5.0
        (slope in 3.0..5.0) && (length > 120.meters) -> 6.0
        else -> 7.0
    }
}
