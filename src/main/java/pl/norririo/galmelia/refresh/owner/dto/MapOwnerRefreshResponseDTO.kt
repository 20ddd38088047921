/*
 * Carries one refresh answer for a map owner: what to save and what to remove for maps, community
 * routes, planned routes and points, plus a tag diff. Every field defaults to empty, so the
 * payload can leave out any group. asMapOwnerRefreshData hands all groups on, turning map DTOs
 * into MyMap objects along the way.
 */
package pl.norririo.galmelia.refresh.owner.dto

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.dto.MyMapPointDTO
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.dto.CommunityRouteDetailDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.synchronize.diff.MapElementTagsDiff
import pl.norririo.galmelia.synchronize.mapOwner.MapOwnerRefreshData

/**
 * mapsToSave is private, so other code sees the maps only as MyMap through myMapsToSave and never
 * as raw DTOs.
 */
@Serializable
data class MapOwnerRefreshResponseDTO(
    private val mapsToSave: List<MyMapToSaveDTO> = emptyList(),
    val mapsToRemove: List<MyMapId> = emptyList(),
    val communityRoutesToSave: Set<CommunityRouteDetailDTO> = emptySet(),
    val communityRoutesToRemove: Set<CommunityRouteId> = emptySet(),
    val plannedRoutesToSave: Set<PlannedRouteDetailDTO> = emptySet(),
    val plannedRoutesToRemove: Set<PlannedRouteId> = emptySet(),
    val pointsToSave: Set<MyMapPointDTO> = emptySet(),
    val pointsToRemove: Set<MyMapPointId> = emptySet(),
    val tagsDiff: MapElementTagsDiff = MapElementTagsDiff.empty
) {
    /**
     * This getter has no backing field, so it is not serialized. Each read maps the DTOs again and
     * calls asMyMap once per element.
     */
    val myMapsToSave: List<MyMap>
        get() = mapsToSave.map { it.asMyMap() }

    /**
     * Arguments are passed by position, so their order must match the parameter order of the
     * MapOwnerRefreshData constructor.
     */
    fun asMapOwnerRefreshData(): MapOwnerRefreshData {
        return MapOwnerRefreshData(
            myMapsToSave,
            mapsToRemove,
            communityRoutesToSave,
            communityRoutesToRemove,
            plannedRoutesToSave,
            plannedRoutesToRemove,
            pointsToSave,
            pointsToRemove,
            tagsDiff
        )
    }

    /**
     * Prints only ids, one labeled line per group, each ending in a newline. With one map to save
     * whose id is 7 and nothing else, the first line reads "Maps to save [7]" and every other
     * group shows "[]".
     */
    override fun toString(): String {
        return listOfNotNull(
            "Maps to save [${mapsToSave.joinToString { it.id.toString() }}]",
            "Maps to remove [${mapsToRemove.joinToString { it.toString() }}]",
            "Community routes to save [${communityRoutesToSave.joinToString { it.id.toString() }}]",
            "Community routes to remove [${communityRoutesToRemove.joinToString { it.toString() }}]",
            "Planned routes to save [${plannedRoutesToSave.joinToString { it.id.toString() }}]",
            "Connected planned routes to remove [${plannedRoutesToRemove.joinToString { it.toString() }}]",
            "Points to save [${pointsToSave.joinToString { it.id.toString() }}]",
            "Points to remove [${pointsToRemove.joinToString { it.toString() }}]",
            "Tags to save [${tagsDiff.tagsToSave.joinToString { it.id.toString() }}]",
            "Tags to remove [${tagsDiff.tagsToRemove.joinToString { it.toString() }}]",
        ).joinToString(separator = "\n", postfix = "\n")
    }
}
