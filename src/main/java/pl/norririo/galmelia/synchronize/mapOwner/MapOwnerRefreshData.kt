/*
 * Holds the outcome of a map owner refresh for MapOwnerRefreshDataProcessor to apply to local
 * storage. It pairs save and remove collections for maps, community routes, planned routes and
 * points, and carries a tag diff.
 */
package pl.norririo.galmelia.synchronize.mapOwner

import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.dto.MyMapPointDTO
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.dto.CommunityRouteDetailDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.synchronize.diff.MapElementTagsDiff

/**
 * Maps arrive as a List, which keeps duplicates and order. The other collections are Sets, so each
 * equal element appears only once.
 */
class MapOwnerRefreshData(
    val mapsToSave: List<MyMap>,
    val mapsToRemove: List<MyMapId>,
    val communityRoutesToSave: Set<CommunityRouteDetailDTO>,
    val communityRoutesToRemove: Set<CommunityRouteId>,
    val plannedRoutesToSave: Set<PlannedRouteDetailDTO>,
    val plannedRoutesToRemove: Set<PlannedRouteId>,
    val pointsToSave: Set<MyMapPointDTO>,
    val pointsToRemove: Set<MyMapPointId>,
    val tagsDiff: MapElementTagsDiff,
)
