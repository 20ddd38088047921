/*
 * Turns the attraction the navigator is heading to into an optional navigation alert. getAlert
 * reads closestAttraction through nextAttractionIndex, asks it for its state under the
 * configuration, and routes arrival and checkpoint nearness to builders that pick a grouped alert
 * when the attraction has related points and a single one otherwise; visited or idle states give
 * no alert.
 */
package pl.norririo.library.navigationEngine.pointOnRoute.attraction

import pl.norririo.library.navigationEngine.alert.NavigationAlert
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.pointOnRoute.AnalyzedPointOnRoute
import pl.norririo.library.navigationEngine.pointOnRoute.Checkpoint

data class AttractionsOnRoute(
    /**
     * Point on the map that we should navigate to, until arriveAt margin is exceeded.
     */
    val nextAttractionIndex: Int,

    /**
     * Next point to which we should navigate
     */
    val nextOrLastAttractionIndex: Int,
    val allAttractions: List<AttractionOnRoute>
) {

    /**
     * getOrNull makes an index past the end, or a negative one, give null instead of throwing,
     * which in turn makes getAlert return null.
     */
    val closestAttraction: AttractionOnRoute? get() = allAttractions.getOrNull(nextAttractionIndex)

    /**
     * Counts from nextAttractionIndex + 1, not from nextOrLastAttractionIndex.
     */
    val nextAttractionAfterClosest: AttractionOnRoute?
        get() = allAttractions.getOrNull(nextAttractionIndex + 1)

    /**
     * The when has no else branch and covers every State of the sealed interface, so adding a
     * State subtype requires a case here.
     */
    internal fun getAlert(navigationConfiguration: NavigationConfiguration): NavigationAlert? {
        val closest = closestAttraction ?: return null
        return when (val state = closest.currentState(navigationConfiguration)) {
            AnalyzedPointOnRoute.State.ArrivedAt -> arrivedAtAttractionsAlert(closest)
            is AnalyzedPointOnRoute.State.IsCloseTo -> attractionsCloseAlert(closest, state.checkpoint)
            AnalyzedPointOnRoute.State.AlreadyWasVisited -> null
            AnalyzedPointOnRoute.State.Nothing -> null
        }
    }

    private fun attractionsCloseAlert(
        attraction: AttractionOnRoute,
        checkpoint: Checkpoint
    ): NavigationAlert {
        return if (attraction.hasRelatedPoints()) {
            NavigationAlert.AttractionsClose(
                pointsAndRelated = attraction.pointAndRelated(),
                checkpoint = checkpoint
            )
        } else {
            NavigationAlert.AttractionClose(
                attraction = attraction,
                checkpoint = checkpoint
            )
        }
    }

    /**
     * Same grouping rule as attractionsCloseAlert, but the arrival alert carries no checkpoint.
     */
    private fun arrivedAtAttractionsAlert(attraction: AttractionOnRoute): NavigationAlert {
        return if (attraction.hasRelatedPoints()) {
            NavigationAlert.ArrivedAtAttractions(
                pointsAndRelated = attraction.pointAndRelated()
            )
        } else {
            NavigationAlert.ArrivedAtAttraction(
                attraction = attraction
            )
        }
    }
}
