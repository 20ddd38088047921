/*
 * Holds serializable view settings for a map: visibility flags keyed by id for planned routes,
 * community routes and places, each list with its own sort order.
 */
package pl.norririo.galmelia.myMap.state

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

/**
 * Each property has a default, so decoding input that omits a field still succeeds.
 */
@Serializable
data class SimpleMyMapViewState(
    val mapId: MyMapId? = null,

    val plannedRoutesVisibility: Map<PlannedRouteId, Boolean> = emptyMap(),
    val plannedRoutesSortType: SortType = SortType.AddTime,

    val communityRoutesVisibility: Map<CommunityRouteId, Boolean> = emptyMap(),
    val communityRoutesSortType: SortType = SortType.AddTime,

    val placesVisibility: Map<MyMapPointId, Boolean> = emptyMap(),
    val placesSortType: SortType = SortType.AddTime
)
