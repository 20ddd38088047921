/*
 * Wraps a NavigationAttraction with where it stands relative to the user, filling the
 * AnalyzedPointOnRoute contract. Related attractions are first given as raw NavigationAttraction
 * values; relatedAttractionsOnRoute is assigned their processed instances later, and the grouping
 * helpers read only that later list.
 */
package pl.norririo.library.navigationEngine.pointOnRoute.attraction

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.math.dataStructure.PercentOfRoute
import pl.norririo.library.navigationEngine.model.NavigationAttraction
import pl.norririo.library.navigationEngine.pointOnRoute.AnalyzedPointOnRoute
import pl.norririo.library.navigationEngine.pointOnRoute.Checkpoint
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.Duration

/** An attraction as seen from the user's current location. */
class AttractionOnRoute(
    val attraction: NavigationAttraction,
    override val percentOfRoute: PercentOfRoute,
    override val distanceTo: Distance,
    val expectedDurationOrNull: Duration?,
    override val reachedCheckpoints: List<Checkpoint>,
    val relatedAttractions: List<NavigationAttraction>,
    override var wasVisited: Boolean,
) : AnalyzedPointOnRoute() {
    override val position: LatLngAlt get() = attraction.position
    /**
     * A null estimate reads as zero here; expectedDurationOrNull still tells an unknown duration
     * from a zero one.
     */
    override val expectedDuration: Duration get() = expectedDurationOrNull ?: Duration(0.0)

    /** The processed instances of [relatedAttractions], set once all are processed. */
    var relatedAttractionsOnRoute: List<AttractionOnRoute> = emptyList()

    /**
     * False until relatedAttractionsOnRoute is set, even when relatedAttractions is not empty.
     */
    fun hasRelatedPoints(): Boolean = relatedAttractionsOnRoute.isNotEmpty()

    fun pointAndRelated(): List<AttractionOnRoute> = listOf(this) + relatedAttractionsOnRoute

    /**
     * Lets extension functions be declared on AttractionOnRoute.Companion.
     */
    companion object
}
