/*
 * Chooses which candidate closest point on the route best fits the recent progress. It keeps a
 * sliding window of the last historyStackSize route percents of the real location. Until the
 * window is full, the real location is returned unchanged. Once it is full, each candidate is
 * mapped to its route percent and distance along the route, then filtered by distanceLimit. The
 * candidate whose percent has the smallest total difference from the window is picked. The current
 * percent is added to the window only after the choice is made.
 */
package pl.norririo.library.navigationEngine.locationOnRoute.strategy.historical

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.navigationEngine.math.NavigationCalculator
import pl.norririo.library.navigationEngine.math.dataStructure.PercentOfRoute
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import kotlin.math.abs

internal class PreviousPercents(
    private val calculator: NavigationCalculator,
    private val distanceLimit: Distance,
    private val historyStackSize: Int,
) {

    /**
     * Oldest percent first. The size is capped at historyStackSize by add.
     */
    private val percentList = mutableListOf<PercentOfRoute>()

    private fun add(percentOfRoute: PercentOfRoute) {
        if (percentList.size == historyStackSize) {
            percentList.removeAt(0)
        }
        percentList.add(percentOfRoute)
    }

    private fun isAlgorithmReady(): Boolean {
        // With historyStackSize 3, the first three calls return realLocation, because the window
        // is still filling.
        return percentList.size >= historyStackSize
    }

    fun getTheMostValid(closePoints: List<ClosestPoint>, realLocation: ClosestPoint): ClosestPoint {
        val currentLocationOnRoute = calculator.getPercent(realLocation.point)
        val currentDistanceOnRoute = calculator.getDistance(currentLocationOnRoute)
        val algorithmFinalValue =
            when (isAlgorithmReady()) {
                true -> {
                   useAlgorithm(closePoints, currentDistanceOnRoute)

                }

                false -> {
                    realLocation
                }
            }

        // Added after the selection, so the current location never counts in its own comparison.
        add(currentLocationOnRoute)

        // useAlgorithm gives null when no candidate survives, for example when closePoints is
        // empty. In that case the real location is used.
        return algorithmFinalValue ?: realLocation
    }

    private fun useAlgorithm(
        closePoints: List<ClosestPoint>,
        realDistance: Distance
    ): ClosestPoint? {
        val validClosePoints = calculateClosestPointsThatMakesSense(closePoints, realDistance)

        val correctClosePoint = calculateBestPoint(validClosePoints)

        return correctClosePoint?.closestPoint
    }

    // Picks the point whose percent of route differs least in total from the recent history
    private fun calculateBestPoint(correctClosePointsOnRoute: List<ClosePointOnRoute>): ClosePointOnRoute? {
        // Example: with history 10, 12 and 14, a candidate at 15 scores 5 + 3 + 1 = 9. A candidate
        // at 40 scores 84, so 15 wins.
        return correctClosePointsOnRoute.minByOrNull { correctClosePoint ->
            var currentSum = 0.0
            percentList.forEach {
                val distance = abs(correctClosePoint.percentOfRoute.value - it.value)
                currentSum += distance
            }

            currentSum
        }
    }

    private fun calculateClosestPointsThatMakesSense(
        closePoints: List<ClosestPoint>,
        realDistance: Distance
    ): List<ClosePointOnRoute> {
        val list = closePoints.map { closePoint ->
            closePoint.asClosePointOnRoute(realDistance)
        }

        val closestPointToRealLocation = list.closestToRealLocation()


        // Keeps candidates whose on-route distance from the real location exceeds distanceLimit,
        // and adds back the single nearest candidate. Any other candidate within the limit is
        // dropped.
        val finalList =
            (list.filter { it.distanceToRealLocationOnRoute > distanceLimit } + closestPointToRealLocation)
                .filterNotNull()

        return finalList

    }

    private fun List<ClosePointOnRoute>.closestToRealLocation(): ClosePointOnRoute? {
        return minByOrNull { it.distanceToRealLocationOnRoute }
    }

    private fun ClosestPoint.asClosePointOnRoute(realDistance: Distance): ClosePointOnRoute {
        val percentOfRoute = calculator.getPercent(point)
        val distanceOnRoute = calculator.getDistance(percentOfRoute)
        // The gap along the route between the candidate and the real location. For example, 1200 m
        // and 1150 m give 50 m.
        val distance = abs(realDistance.inMeters - distanceOnRoute.inMeters).meters
        return ClosePointOnRoute(
            closestPoint = this,
            percentOfRoute = percentOfRoute,
            distanceOnRoute = distanceOnRoute,
            distanceToRealLocationOnRoute = distance,
        )
    }


}
