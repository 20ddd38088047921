/*
 * Classifies a point ahead on the route into one alert state, checked in order: already visited,
 * within the arrive-at margin, inside an unreached checkpoint's distance, or none.
 */
package pl.norririo.library.navigationEngine.pointOnRoute

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.math.dataStructure.PercentOfRoute
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.Duration

abstract class AnalyzedPointOnRoute {
    abstract val position: LatLngAlt
    abstract val distanceTo: Distance
    abstract val expectedDuration: Duration
    abstract val percentOfRoute: PercentOfRoute
    abstract val reachedCheckpoints: List<Checkpoint>

    /**
     * @property wasVisited is used by local navigation engine
     */
    internal abstract var wasVisited: Boolean

    /**
     * Visited wins over arrival, so a visited point inside the margin yields AlreadyWasVisited;
     * the checkpoint is looked up first even when a earlier branch makes it unused.
     */
    fun currentState(configuration: NavigationConfiguration): State {

        val checkpoint = closestCheckpoint(configuration.pointsOnMapConfiguration.checkpoints)

        return when {
            wasVisited -> State.AlreadyWasVisited
            distanceTo < configuration.arriveAtMargin -> State.ArrivedAt
            checkpoint != null -> State.IsCloseTo(checkpoint)
            else -> State.Nothing
        }
    }


    /**
     * Picks the smallest unreached checkpoint distance still above distanceTo: with checkpoints at
     * 100 and 500 and distanceTo 300 it returns 500; at 600 none qualifies, null is returned and
     * the state becomes Nothing.
     */
    private fun closestCheckpoint(checkpoints: List<Checkpoint>): Checkpoint? =
        checkpoints
            .filter { it !in reachedCheckpoints }
            .sortedBy { it.distance }
            .firstOrNull { distanceTo < it.distance }

    sealed interface State {
        object ArrivedAt : State
        object AlreadyWasVisited : State
        class IsCloseTo(val checkpoint: Checkpoint) : State
        object Nothing : State
    }
}
