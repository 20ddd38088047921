package pl.norririo.galmelia.map

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.command.dto.ConnectedCommunityRouteDTO
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.MyMapPointIdSerializer
import pl.norririo.galmelia.point.dto.MyMapPointDTO
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer
import pl.norririo.galmelia.shared.dto.CommunityRouteDetailDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIdSerializer

/**
 * A data transfer object (DTO) describing a map and its pending changes for synchronization.
 *
 * @property id The unique identifier for the map.
 * @property name The name of the map.
 * @property description An optional description providing more details about the map.
 * @property cover An optional URL for the map's cover image.
 * @property connectedCommunityRoutes A set of community routes connected to this map.
 * @property communityRoutesToSave A set of community routes that are marked to be saved.
 * @property communityRoutesToRemove A set of community routes that are marked to be removed from the map.
 * @property updatedAt The timestamp when the map was last modified.
 * @property archived A flag indicating whether the map is archived.
 * @property connectedPlannedRoutes A set of [PlannedRouteId]s for planned routes connected to this map.
 * @property connectedPlannedRoutesToSave A set of planned routes that are marked to be saved.
 * @property connectedPlannedRoutesToRemove A set of [PlannedRouteId]s for planned routes marked for removal.
 * @property pointsToSave A set of [MyMapPointDTO]s that are marked to be saved.
 * @property pointsToRemove A set of [MyMapPointId]s for points marked for removal.
 */
@Serializable
class MyMapForSynchronizationDTO(
    @Serializable(with = MyMapIdSerializer::class)
    val id: MyMapId,
    val name: String = "",
    val description: String? = null,
    val cover: Photo.Url? = null,
    val connectedCommunityRoutes: Set<ConnectedCommunityRouteDTO>,
    val communityRoutesToSave: Set<CommunityRouteDetailDTO>,
    val communityRoutesToRemove: Set<CommunityRouteId>,
    val connectedPlannedRoutes: Set<@Serializable(with = PlannedRouteIdSerializer::class) PlannedRouteId>,
    val connectedPlannedRoutesToSave: Set<PlannedRouteDetailDTO>,
    val connectedPlannedRoutesToRemove: Set<@Serializable(with = PlannedRouteIdSerializer::class) PlannedRouteId>,
    val pointsToSave: Set<MyMapPointDTO>,
    val pointsToRemove: Set<@Serializable(with = MyMapPointIdSerializer::class) MyMapPointId>,
    val updatedAt: Instant,
    val archived: Boolean = false,
) {

    companion object {
        /**
         * Builds a map with nothing to synchronize: every connected, to-save and to-remove set is
         * empty, the description and cover are null, and archived is false. Each call draws a new
         * MyMapId.random(), so two results are distinct maps and neither refers to an existing
         * one. A caller that needs to keep an identity must construct the class directly with that
         * id. The timestamp has no default and is passed through unchanged, so the caller decides
         * how recent this blank map appears.
         */
        internal fun empty(
            updatedAt: Instant,
        ) =
            MyMapForSynchronizationDTO(
                id = MyMapId.random(),
                updatedAt = updatedAt,
                connectedCommunityRoutes = emptySet(),
                communityRoutesToSave = emptySet(),
                communityRoutesToRemove = emptySet(),
                connectedPlannedRoutes = emptySet(),
                connectedPlannedRoutesToSave = emptySet(),
                connectedPlannedRoutesToRemove = emptySet(),
                pointsToSave = emptySet(),
                pointsToRemove = emptySet(),
            )
    }

}
