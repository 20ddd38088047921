package pl.norririo.library.navigationViewLibrary.attractions

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.navigationEngine.pointOnRoute.attraction.AttractionOnRoute
import pl.norririo.library.units.distance.Distance

/** One page of the top panel's attraction list: the attraction, how far the user is from it, and whether it is the next one. */
data class AttractionOnRouteRow(
    val attractionOnRoute: AttractionOnRoute,
    val userDistanceToAttraction: Distance?,
    val focused: Boolean
) : IdentifiableEntity {
    override fun equalsById(other: IdentifiableEntity): Boolean =
        other is AttractionOnRouteRow && other.attractionOnRoute.attraction.identifier == attractionOnRoute.attraction.identifier
}
