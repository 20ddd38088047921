/*
 * Pairs a run of LatLngAlt trace points with one Color shared by all of them.
 */
package pl.norririo.galmelia.plannedRoute

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.color.Color

data class RouteTraitSegment(
    val trace: List<LatLngAlt>,
    val color: Color
)
