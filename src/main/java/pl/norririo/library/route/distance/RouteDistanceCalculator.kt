/*
 * Turns an ordered list of points into per-step distances and running totals in meters, measured
 * either between coordinates or with altitude included. Each step is the gap from the previous
 * point, and the first step is fixed at 0.0. Both output lists therefore match the input length,
 * and summedDistances[i] is the route length up to point i.
 */
package pl.norririo.library.route.distance

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.meters

internal object RouteDistanceCalculator {
    fun calculate(points: List<LatLng>): RouteDistanceData {
        val distances: List<Double> = createDistances(points)

        // runningReduce starts from the first element, so totals begin at 0.0. For example, steps
        // [0, 5, 3] give [0, 5, 8]. An empty input yields empty lists.
        val routeLengths = distances.runningReduce { acc, distance -> acc + distance }

        return RouteDistanceData(
            distances = distances.map(Double::meters),
            summedDistances = routeLengths.map(Double::meters)
        )
    }

    fun calculate3D(points: List<LatLngAlt>): RouteDistanceData {
        val distances: List<Double> = createDistances3D(points)

        val routeLengths = distances.runningReduce { acc, distance -> acc + distance }

        return RouteDistanceData(
            distances = distances.map(Double::meters),
            summedDistances = routeLengths.map(Double::meters)
        )
    }

    private fun createDistances3D(points: List<LatLngAlt>): List<Double> {
        return points.mapIndexed { index, latLngAlt ->
            if (index == 0) 0.0 else
                points[index - 1].distanceWithHeightToPoint(latLngAlt).inMeters
        }
    }

    private fun createDistances(points: List<LatLng>): List<Double> {
        return points.mapIndexed { index, latLng ->
            if (index == 0) 0.0 else
                points[index - 1].distanceToPoint(latLng).inMeters
        }
    }
}
