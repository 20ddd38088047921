/*
 * Turns each user edit of a map into a MapOwnerCommand with a fresh random id and a time from the
 * clock. Most operations pass the command to one shared path that applies it to a copy of the
 * repository's current map, records it with the command facade and saves the map. Several
 * operations first publish an event on the event bus, so listeners hear of the change before the
 * map is updated. Adding a point may target a map other than the current one, and that case saves
 * and records on its own path. Refresh only delegates to the refresh service.
 */
package pl.norririo.galmelia.service

import java.util.UUID
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.command.MapOwnerCommandFactory
import pl.norririo.galmelia.command.MyMapCommandFacade
import pl.norririo.galmelia.command.dto.CommunityRouteUserPreferencesDTO
import pl.norririo.galmelia.command.dto.ConnectedCommunityRouteDTO
import pl.norririo.galmelia.command.dto.MyMapAttributesDTO
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.map.event.MyMapEvent
import pl.norririo.galmelia.map.event.MyMapEventBus
import pl.norririo.galmelia.plannedRoute.PlannedRouteUserPreferencesDTO
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.EditMyMapPointProposal
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.PhotoInteraction
import pl.norririo.galmelia.refresh.MyMapRefreshService
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.dto.AddPlannedRouteProposal
import pl.norririo.galmelia.synchronize.networking.MapSynchronizeResult

/**
 * Every command timestamp and event time comes from the injected clock, so a fixed clock makes
 * these values repeatable.
 */
internal class DefaultMyMapService(
    val myMapRepository: MyMapRepository,
    val commandFacade: MyMapCommandFacade,
    val refresh: MyMapRefreshService,
    val eventBus: MyMapEventBus,
    val commandFactory: MapOwnerCommandFactory,
    val clock: Clock
) : MyMapService {

    override suspend fun connectToMap(
        communityRouteId: Long,
        color: Color,
        traceType: RouteOnMapTraceType,
        connectedAt: Instant?
    ) {
        // The copy, not the instance returned by getCurrent, is what handleCommand applies the
        // command to and saves.
        val map = myMapRepository.getCurrent().copy()

        // When connectedAt is null the connection time falls back to a second clock.now() call,
        // made apart from the command timestamp, so the two values may differ slightly.
        val command = MapOwnerCommand.Map.ConnectCommunityRoute(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = map.id,
            connection = ConnectedCommunityRouteDTO(
                id = CommunityRouteId(communityRouteId),
                attributes = CommunityRouteUserPreferencesDTO(
                    color = color,
                    traceType = traceType
                ),
                connectedAt = connectedAt ?: clock.now()
            )
        )

        handleCommand(map, command)
    }

    /**
     * The Long id is wrapped in CommunityRouteId, as in connectToMap and disconnectFromMap.
     */
    override suspend fun changePreferencesFor(communityRouteId: Long, color: Color, traceType: RouteOnMapTraceType) {
        val map = myMapRepository.getCurrent().copy()

        val command = MapOwnerCommand.Map.UpdateCommunityRoutePreferences(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = map.id,
            routeId = CommunityRouteId(communityRouteId),
            preferences = CommunityRouteUserPreferencesDTO(
                color = color,
                traceType = traceType
            )
        )

        handleCommand(map, command)
    }

    override suspend fun changePreferencesFor(
        plannedRouteId: PlannedRouteId,
        dto: PlannedRouteUserPreferencesDTO
    ) {
        val map = myMapRepository.getCurrent().copy()
        // The time is read once, so the event's occurredAt and the command's timestamp are equal;
        // addPlannedRoute reads the clock twice instead.
        val now = clock.now()

        // The event goes out before the command is applied, so it is already sent even if
        // handleCommand later throws.
        eventBus.sendEvent(
            MyMapEvent.PlannedRoutePreferencesReadyToSave(
                occurredAt = now,
                routeId = plannedRouteId,
                preferences = dto
            )
        )

        val command = MapOwnerCommand.Map.UpdatePlannedRoutePreferences(
            commandId = UUID.randomUUID(),
            timestamp = now,
            id = map.id,
            routeId = plannedRouteId,
            preferencesDTO = dto
        )

        handleCommand(map, command)
    }

    override suspend fun addPlannedRoute(proposal: AddPlannedRouteProposal) {
        val map = myMapRepository.getCurrent().copy()

        eventBus.sendEvent(
            MyMapEvent.PlannedRouteReadyToSave(
                occurredAt = clock.now(),
                proposal = proposal
            )
        )

        val command = MapOwnerCommand.Map.AddPlannedRoute(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = map.id,
            plannedRouteProposal = proposal
        )

        handleCommand(map, command)
    }

    override suspend fun addMyPoint(proposal: AddMyMapPointProposalWithPhoto, mapId: MyMapId?) {
        val current = myMapRepository.getCurrent()
        // A null mapId or one equal to the current id selects the current map. Any other id is
        // looked up, and an unknown id returns at once with no event and no command.
        val map = (if (mapId == null || mapId == current.id) current else myMapRepository.findById(mapId) ?: return).copy()

        // files holds one element when the proposal has a photo and is empty otherwise.
        eventBus.sendEvent(
            MyMapEvent.MyPointReadyToSave(
                occurredAt = clock.now(),
                point = proposal.asPoint(clock),
                files = listOfNotNull(proposal.photo)
            )
        )

        val command = MapOwnerCommand.Map.AddPoint(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = map.id,
            proposal = proposal
        )

        // When the target is the current map, the point takes the same path as every other edit.
        if (map.id == current.id) return handleCommand(map, command)
        // A place added to another map leaves the user's map the active one, as a move does; the
        // command, which goes out with the active map's metadata, is recorded after that.
        map.apply(command)
        // Plain save is used here instead of saveAndEmit, so this path does not go through the
        // emitting save.
        myMapRepository.save(map)
        // With a null current id, the active map is left unchanged.
        current.id?.let { myMapRepository.changeActiveMap(it) }
        commandFacade.add(command)
    }

    override suspend fun editMyPoint(proposal: EditMyMapPointProposal) {
        val map = myMapRepository.getCurrent().copy()

        // A point that is not connected to the current map is ignored, with no event and no
        // command.
        if (!map.connectedPoints.contains(proposal.id)) {
            return
        }

        eventBus.sendEvent(
            MyMapEvent.MyPointReadyToUpdate(
                occurredAt = clock.now(),
                proposal = proposal
            )
        )

        // The factory may return null. In that case the update event has already been sent, but
        // the map is neither changed nor saved.
        val command = commandFactory.createEditPoint(id = map.id, proposal = proposal) ?: return

        handleCommand(map, command)
    }

    /**
     * Unlike editMyPoint, there is no check that the point belongs to the map before the command
     * is built.
     */
    override suspend fun removeMyPoint(id: MyMapPointId) {
        val map = myMapRepository.getCurrent().copy()

        val command = MapOwnerCommand.Map.RemovePoint(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = map.id,
            pointId = id
        )

        handleCommand(map, command)
    }

    override suspend fun removePlannedRoute(id: PlannedRouteId) {
        val map = myMapRepository.getCurrent().copy()

        val command = MapOwnerCommand.Map.RemovePlannedRoute(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = map.id,
            routeId = id
        )

        handleCommand(map, command)
    }

    override suspend fun disconnectFromMap(communityRouteId: Long) {
        val map = myMapRepository.getCurrent().copy()

        val disconnectRoute = MapOwnerCommand.Map.DisconnectCommunityRoute(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = map.id,
            routeId = CommunityRouteId(communityRouteId)
        )

        handleCommand(map, disconnectRoute)
    }

    /**
     * The command carries the temporary map's mapId and its connected routes, yet it is applied to
     * and saved with the current map's copy.
     */
    override suspend fun initializeTemporaryMap(temporaryMap: MyMap) {
        val map = myMapRepository.getCurrent().copy()

        val initializeCommand = MapOwnerCommand.Map.MapOwnerInitialized(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = temporaryMap.mapId,
            initiallyConnected = temporaryMap.connectedCommunityRoutes.map { ConnectedCommunityRouteDTO.from(it) }
        )

        handleCommand(map, initializeCommand)
    }

    /**
     * A null name or description is passed through unchanged in the attributes DTO.
     */
    override suspend fun changeMapAttributes(
        name: String?,
        description: String?,
        photoInteraction: PhotoInteraction
    ) {
        val map = myMapRepository.getCurrent().copy()

        val command = MapOwnerCommand.Map.ModifyMapOwnerAttributes(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = map.id,
            attributes = MyMapAttributesDTO(
                name = name,
                description = description,
                photoInteraction = photoInteraction
            )
        )

        handleCommand(map, command)
    }

    // Applies the command to the map, records it and saves the updated map.
    private suspend fun handleCommand(map: MyMap, command: MapOwnerCommand.Map) {
        // The command is applied first, so the map that saveAndEmit stores already holds the
        // change.
        map.apply(command)
        commandFacade.add(command)
        myMapRepository.saveAndEmit(map)
    }

    /**
     * The refresh service's result is returned unchanged; a null result carries no failure.
     */
    override suspend fun refresh(): MapSynchronizeResult.Failure? {
        return refresh.execute()
    }
}
