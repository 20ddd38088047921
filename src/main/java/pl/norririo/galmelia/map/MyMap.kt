/*
 * MyMap is the serializable state of one user map: its name, description, cover photo, connected
 * community routes, planned route ids, point ids, last update time and archived flag. Callers
 * change it only by applying MapOwnerCommand values; the general apply dispatches each Map command
 * to its own overload and then stamps updatedAt. Archive and restore commands set the flag and
 * timestamp directly. Public getters hand out copies of the mutable sets, and the move functions
 * shift items between two maps.
 */
package pl.norririo.galmelia.map

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.command.dto.CommunityRouteUserPreferencesDTO
import pl.norririo.galmelia.command.dto.ConnectedCommunityRouteDTO
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.PhotoInteraction
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

/**
 * Id and timestamp use custom serializers, so updatedAt is written as an ISO-8601 string.
 */
@Serializable
data class MyMap(
    @Serializable(with = MyMapIdSerializer::class)
    internal var mapId: MyMapId?,
    internal var mapName: String,
    internal var desc: String?,
    internal var coverPhoto: Photo.Url?,
    internal val communityRoutes: MutableSet<MyMapCommunityRoute>,
    internal val plannedRoutes: MutableSet<PlannedRouteId>,
    internal val points: MutableSet<MyMapPointId>,
    @Serializable(with = InstantIso8601Serializer::class)
    internal var updatedAt: Instant,
    internal var archived: Boolean = false,
) {

    val id: MyMapId?
        get() = mapId
    val updateMoment: Instant
        get() = updatedAt
    /**
     * toSet returns a new set, so callers cannot change the map through it and later changes to
     * the map do not show up in the returned set.
     */
    val connectedCommunityRoutes: Set<MyMapCommunityRoute>
        get() = communityRoutes.toSet()
    val connectedPlannedRoutes: Set<PlannedRouteId>
        get() = plannedRoutes.toSet()
    val connectedPoints: Set<MyMapPointId>
        get() = points.toSet()
    val name: String
        get() = mapName
    val description: String?
        get() = desc
    val photo: Photo.Url?
        get() = coverPhoto
    val isArchived: Boolean
        get() = archived

    /**
     * Every given id is added to target even if this map did not hold it: with this = {a, b} and
     * pointsToMove = [b, c], this becomes {a} and target gains b and c.
     */
    internal fun movePointsTo(pointsToMove: List<MyMapPointId>, target: MyMap) {
        points.removeAll(pointsToMove)
        target.points.addAll(pointsToMove)
    }

    internal fun movePlannedRoutesTo(routesToMove: List<PlannedRouteId>, target: MyMap) {
        plannedRoutes.removeAll(routesToMove)
        target.plannedRoutes.addAll(routesToMove)
    }

    /**
     * Routes are matched by id and only those held by this map move, keeping their color, trace
     * type and connectedAt; ids not found here add nothing to target.
     */
    internal fun moveCommunityRoutesTo(routesToMove: List<CommunityRouteId>, target: MyMap) {
        val moved = communityRoutes.filter { routesToMove.contains(it.id) }
        communityRoutes.removeAll(moved)
        target.communityRoutes.addAll(moved)
    }

    fun apply(command: MapOwnerCommand.Map) {
        when (command) {
            is MapOwnerCommand.Map.ConnectCommunityRoute -> apply(command = command)
            is MapOwnerCommand.Map.DisconnectCommunityRoute -> apply(command = command)
            is MapOwnerCommand.Map.MapOwnerInitialized -> apply(command = command)
            is MapOwnerCommand.Map.AddPlannedRoute -> apply(command = command)
            is MapOwnerCommand.Map.RemovePlannedRoute -> apply(command = command)
            is MapOwnerCommand.Map.AddPoint -> apply(command = command)
            is MapOwnerCommand.Map.EditMyPoint -> apply(command = command)
            is MapOwnerCommand.Map.RemovePoint -> apply(command = command)
            is MapOwnerCommand.Map.UpdateCommunityRoutePreferences -> apply(command = command)
            is MapOwnerCommand.Map.UpdatePlannedRoutePreferences -> apply(command = command)
            is MapOwnerCommand.Map.ModifyMapOwnerAttributes -> apply(command = command)
        }
        // The timestamp is updated after every Map command, even when the handler changes nothing,
        // such as EditMyPoint or an unknown route id.
        updatedAt = command.timestamp
    }

    /**
     * Archive and restore do not pass through the dispatcher, so each sets updatedAt itself.
     */
    internal fun apply(command: MapOwnerCommand.General.ArchiveMap) {
        archived = true
        updatedAt = command.timestamp
    }

    internal fun apply(command: MapOwnerCommand.General.RestoreMap) {
        archived = false
        updatedAt = command.timestamp
    }

    fun apply(command: MapOwnerCommand.Map.ModifyMapOwnerAttributes) {
        // A null name or description leaves the current value; RemovePhoto is the only photo
        // interaction this method acts on, and any other leaves coverPhoto as it is.
        command.attributes.name?.let { mapName = it }
        command.attributes.description?.let { desc = it }
        if (command.attributes.photoInteraction is PhotoInteraction.RemovePhoto) coverPhoto = null
    }

    /**
     * Overwrites the id and adds the initial routes to any routes already held.
     */
    fun apply(command: MapOwnerCommand.Map.MapOwnerInitialized) {
        mapId = command.id
        communityRoutes.addAll(command.initiallyConnected.map { it.asMyMapCommunityRoute() })
    }

    fun apply(command: MapOwnerCommand.Map.AddPoint) {
        this.points.add(command.proposal.id)
    }

    fun apply(command: MapOwnerCommand.Map.EditMyPoint) {
    }

    fun apply(command: MapOwnerCommand.Map.RemovePoint) {
        this.points.remove(command.pointId)
    }

    fun apply(command: MapOwnerCommand.Map.UpdatePlannedRoutePreferences) {
    }

    fun apply(command: MapOwnerCommand.Map.AddPlannedRoute) {
        this.plannedRoutes.add(command.plannedRouteProposal.id)
    }

    fun apply(command: MapOwnerCommand.Map.RemovePlannedRoute) {
        this.plannedRoutes.removeAll { it == command.routeId }
    }

    fun apply(command: MapOwnerCommand.Map.DisconnectCommunityRoute) {
        // An id that is not connected returns without change.
        val route = communityRoutes.firstOrNull { it.id == command.routeId } ?: return
        communityRoutes.remove(route)
    }

    fun apply(command: MapOwnerCommand.Map.ConnectCommunityRoute) {
        // Deduplication is by id, so connecting an already connected route keeps its existing
        // color, trace type and connectedAt.
        val ifAlreadyConnected = communityRoutes.firstOrNull { it.id == command.connection.id }
        if (ifAlreadyConnected != null) return
        communityRoutes.add(command.connection.asMyMapCommunityRoute())
    }

    fun apply(command: MapOwnerCommand.Map.UpdateCommunityRoutePreferences) {
        // copy keeps id and connectedAt and replaces only the preferences; a route that is not
        // connected is ignored.
        val myRoute = communityRoutes.firstOrNull { it.id == command.routeId } ?: return
        val updatedRoute = myRoute.copy(
            color = command.preferences.color,
            routeOnMapTraceType = command.preferences.traceType
        )
        // The copy differs from the old value, so the old entry is removed by id first; adding
        // alone would leave two routes with the same id.
        communityRoutes.removeAll { it.id == myRoute.id }
        communityRoutes.add(updatedRoute)
    }

    /**
     * Returns null when the route is not connected to this map.
     */
    fun getConnectedCommunityRoutePreferences(communityRouteId: CommunityRouteId): CommunityRouteUserPreferencesDTO? {
        val route = communityRoutes.firstOrNull { it.id == communityRouteId } ?: return null
        return CommunityRouteUserPreferencesDTO(
            color = route.color,
            traceType = route.routeOnMapTraceType
        )
    }

    /**
     * Color and trace type come from the DTO's attributes, while id and connectedAt are copied as
     * they are.
     */
    private fun ConnectedCommunityRouteDTO.asMyMapCommunityRoute(): MyMapCommunityRoute =
        MyMapCommunityRoute(
            id = id,
            color = attributes.color,
            routeOnMapTraceType = attributes.traceType,
            connectedAt = connectedAt
        )

    companion object {
        // Gives an unnamed, unarchived map with empty sets; the clock parameter lets callers fix
        // updatedAt, for example to a set time.
        internal fun empty(
            clock: Clock = Clock.System,
            id: MyMapId? = null,
        ): MyMap =
            MyMap(
                mapId = id,
                mapName = "",
                desc = null,
                coverPhoto = null,
                communityRoutes = mutableSetOf(),
                plannedRoutes = mutableSetOf(),
                points = mutableSetOf(),
                updatedAt = clock.now(),
                archived = false
            )
    }
}
