/*
 * Declares the suspend operations for changing map contents and route display preferences:
 * connecting and disconnecting community routes, adding and removing planned routes and points,
 * editing map attributes and refreshing. Because every member is a suspend function, each call
 * must come from a coroutine. Routes are addressed either by a raw Long id or by a typed
 * PlannedRouteId, and changePreferencesFor is overloaded on those two id kinds.
 */
package pl.norririo.galmelia.service

import kotlinx.datetime.Instant
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.plannedRoute.PlannedRouteUserPreferencesDTO
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.EditMyMapPointProposal
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.PhotoInteraction
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.dto.AddPlannedRouteProposal
import pl.norririo.galmelia.synchronize.networking.MapSynchronizeResult

interface MyMapService {

    /**
     * connectedAt defaults to null, so callers may pass only the route id, color and trace type.
     */
    suspend fun connectToMap(communityRouteId: Long, color: Color, traceType: RouteOnMapTraceType, connectedAt: Instant? = null)
    suspend fun disconnectFromMap(communityRouteId: Long)

    suspend fun changePreferencesFor(communityRouteId: Long, color: Color, traceType: RouteOnMapTraceType)
    /**
     * Unlike the Long overload, planned routes take their preferences as one DTO instead of
     * separate color and trace type.
     */
    suspend fun changePreferencesFor(plannedRouteId: PlannedRouteId, plannedRouteUserPreferencesDTO: PlannedRouteUserPreferencesDTO)

    suspend fun initializeTemporaryMap(temporaryMap: MyMap)
    /**
     * Every parameter has a default, so callers may pass any subset; photoInteraction defaults to
     * PhotoInteraction.None.
     */
    suspend fun changeMapAttributes(name: String?=null, description: String?=null, photoInteraction: PhotoInteraction= PhotoInteraction.None)

    suspend fun addPlannedRoute(proposal: AddPlannedRouteProposal)
    suspend fun removePlannedRoute(id: PlannedRouteId)

    /** Adds the place to the map [mapId], or to the active map when none is given. */
    suspend fun addMyPoint(proposal: AddMyMapPointProposalWithPhoto, mapId: MyMapId? = null)
    suspend fun removeMyPoint(id: MyMapPointId)
    suspend fun editMyPoint(proposal: EditMyMapPointProposal)

    /**
     * The result is nullable, so callers must handle null as well as a Failure.
     */
    suspend fun refresh(): MapSynchronizeResult.Failure?
}
