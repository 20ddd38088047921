/*
 * Defines the events of the user's maps, each stamped with the time it occurred. Because the
 * interface is sealed, a when over MyMapEvent can list every case without an else branch.
 */
package pl.norririo.galmelia.map.event

import kotlinx.datetime.Instant
import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.plannedRoute.PlannedRouteUserPreferencesDTO
import pl.norririo.galmelia.point.EditMyMapPointProposal
import pl.norririo.galmelia.point.dto.MyMapPointDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.dto.AddPlannedRouteProposal

/** What happens to the user's maps, passed between the service, the sagas and the handlers. */
sealed interface MyMapEvent {
    /**
     * MyMapRepository takes this time from the event bus's clock.
     */
    val occurredAt: Instant

    /**
     * MyMapRepository.getCurrent sends this when no active map was stored.
     */
    data class EmptyMapCreated(override val occurredAt: Instant, val myMap: MyMap) : MyMapEvent
    data class TemporaryMapInitialized(override val occurredAt: Instant, val myMap: MyMap) : MyMapEvent
    /**
     * Data-class equality compares these byte arrays by reference, so two events with equal bytes
     * are not equal.
     */
    data class MyPointReadyToSave(
        override val occurredAt: Instant,
        val point: MyMapPointDTO,
        val files: List<ByteArray>,
    ) : MyMapEvent
    data class MyPointReadyToUpdate(
        override val occurredAt: Instant,
        val proposal: EditMyMapPointProposal,
    ) : MyMapEvent
    data class PlannedRouteReadyToSave(
        override val occurredAt: Instant,
        val proposal: AddPlannedRouteProposal,
    ) : MyMapEvent
    data class PlannedRoutePreferencesReadyToSave(
        override val occurredAt: Instant,
        val routeId: PlannedRouteId,
        val preferences: PlannedRouteUserPreferencesDTO,
    ) : MyMapEvent
    /** A command was stored and waits to be sent to the server. */
    data class CommandReadyToSend(override val occurredAt: Instant, val command: MapOwnerCommand) : MyMapEvent
}
