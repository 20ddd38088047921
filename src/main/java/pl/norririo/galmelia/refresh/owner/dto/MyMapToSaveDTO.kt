/*
 * Holds a serializable snapshot of a map that is about to be saved, and converts it into the
 * domain MyMap. The ids are encoded with their own serializers, and updatedAt is written as
 * ISO-8601 text. The asMyMap method copies the scalar fields as they are and flattens the
 * attributes of each connected community route.
 */
package pl.norririo.galmelia.refresh.owner.dto

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.command.dto.ConnectedCommunityRouteDTO
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.map.MyMapCommunityRoute
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.MyMapPointIdSerializer
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIdSerializer

/**
 * Because archived has a default value, a payload that lacks it decodes as not archived.
 */
@Serializable
data class MyMapToSaveDTO(
    @Serializable(MyMapIdSerializer::class) val id: MyMapId,
    val name: String,
    val description: String?,
    val cover: Photo.Url?,
    val connectedCommunityRoutes: Set<ConnectedCommunityRouteDTO>,
    val connectedPlannedRoutes: Set<@Serializable(PlannedRouteIdSerializer::class) PlannedRouteId>,
    val connectedPoints: Set<@Serializable(MyMapPointIdSerializer::class) MyMapPointId>,
    @Serializable(InstantIso8601Serializer::class) val updatedAt: Instant,
    val archived: Boolean = false,
) {


    /**
     * Each call builds a new MyMap, and the toMutableSet copies keep later edits to its
     * collections out of this DTO's sets.
     */
    fun asMyMap(): MyMap {

        return MyMap(
            mapId = id,
            mapName = name,
            desc = description,
            coverPhoto = cover,
            communityRoutes = connectedCommunityRoutes.map { connectedRoute ->
                MyMapCommunityRoute(
                    id = connectedRoute.id,
                    color = connectedRoute.attributes.color,
                    routeOnMapTraceType = connectedRoute.attributes.traceType,
                    connectedAt = connectedRoute.connectedAt
                )
            }.toMutableSet(),
            plannedRoutes = connectedPlannedRoutes.toMutableSet(),
            points = connectedPoints.toMutableSet(),
            updatedAt = updatedAt,
            archived = archived
        )
    }
}
