/*
 * initRouteValues must run first with the found route and its specification; loadInitialValues
 * uses the route for the default name, and saveRoute does nothing until both are set. Results go
 * out as one-off events on viewEvent, which the save screen renders. A new route is added as a
 * proposal. An existing one is removed, then added again under the same id, and if that add fails
 * the previous route is put back before Error is reported. Work runs in viewModelScope, so it
 * stops when the view model is cleared.
 */
package pl.norririo.galmelia.userMap.findRoute.bottomPanel.saveRoute

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.map.color.RouteOnMapColors
import pl.norririo.galmelia.myMap.mapper.mapToProposal
import pl.norririo.galmelia.plannedRoute.PlannedRouteStorage
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsProvider
import pl.norririo.galmelia.search.repository.GeocodingRepository
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRouteSpecificationDTO
import pl.norririo.galmelia.trips.myMapPlannedRoute.galmeliaActivityType
import pl.norririo.galmelia.trips.myMapPlannedRoute.mapToPlannedRoute
import pl.norririo.library.presentationUtils.color.Color
import routing.response.routing.v3.RoutingResultV3DTO

/**
 * Saves the found route as a planned route of the user's map, or puts it in place of the planned
 * route it was found for.
 */
class SaveRouteViewModel(
    private val recordingSettingsProvider: RecordingSettingsProvider,
    @Suppress("unused") private val routeOnMapColors: RouteOnMapColors,
    private val myMapService: MyMapService,
    private val plannedRouteStorage: PlannedRouteStorage,
    private val geocodingRepository: GeocodingRepository,
) : ViewModel() {

    /**
     * Both fields are written only by initRouteValues; null means there is nothing to save yet.
     */
    private var foundRoute: RoutingResultV3DTO? = null
    private var specification: PlannedRouteSpecificationDTO? = null

    private val mutableViewEvent = EventFlow<SaveRouteViewEvent>()
    val viewEvent = mutableViewEvent.asFlow()

    fun initRouteValues(foundRoute: RoutingResultV3DTO, specificationDTO: PlannedRouteSpecificationDTO) {
        this.foundRoute = foundRoute
        this.specification = specificationDTO
    }

    /**
     * The form starts with the values of the planned route [uuid] when it is updated; a new route
     * gets the name of the place it ends at and the activity last recorded.
     */
    fun loadInitialValues(uuid: UUID?) = viewModelScope.launch {
        // A uuid with no stored route gets the defaults, the same as a null uuid.
        val existing = uuid?.let { plannedRouteStorage.get(PlannedRouteId(it)) }
        if (existing != null) {
            mutableViewEvent.emitEvent(
                SaveRouteViewEvent.InitWithUuid(existing.name, existing.description, existing.icon.galmeliaActivityType)
            )
        } else {
            // The last trace point is where the route ends; a missing route or an empty trace
            // leaves the name null, and the fragment then shows empty text.
            val end = foundRoute?.trace?.lastOrNull()
            mutableViewEvent.emitEvent(
                SaveRouteViewEvent.InitWithDefault(
                    name = end?.let { geocodingRepository.getNameFor(it) },
                    activityType = recordingSettingsProvider.observeLastActivity.value
                )
            )
        }
    }

    fun saveRoute(name: String, description: String, uuid: UUID?) = viewModelScope.launch {
        // Without values from initRouteValues the launch ends silently, emitting neither
        // SavingRoute nor Error.
        val route = foundRoute ?: return@launch
        val specificationDTO = specification ?: return@launch
        mutableViewEvent.emitEvent(SaveRouteViewEvent.SavingRoute)
        try {
            // Mapping runs inside the try, so a mapping failure is reported as Error, just like a
            // failed save.
            val proposal = route.mapToPlannedRoute(name, description, PLANNED_ROUTE_COLOR, specificationDTO)
            if (uuid == null) {
                myMapService.addPlannedRoute(proposal)
                mutableViewEvent.emitEvent(SaveRouteViewEvent.RouteSaved(proposal.id.asUuid()))
            } else {
                // Read before the removal so a failed add below can restore it; if nothing was
                // stored under the uuid it is null and nothing is restored.
                val previous = plannedRouteStorage.get(PlannedRouteId(uuid))
                myMapService.removePlannedRoute(PlannedRouteId(uuid))
                try {
                    // The proposal takes the old id, so the RouteUpdated event and anything keyed
                    // on that uuid still point at this route.
                    myMapService.addPlannedRoute(proposal.copy(id = PlannedRouteId(uuid)))
                } catch (e: Exception) {
                    previous?.let { myMapService.addPlannedRoute(it.mapToProposal()) }
                    // Rethrown after the restore so the outer catch still emits Error.
                    throw e
                }
                mutableViewEvent.emitEvent(SaveRouteViewEvent.RouteUpdated(uuid))
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope ends the coroutine and is not shown to the
            // user as a save error.
            throw e
        } catch (e: Exception) {
            mutableViewEvent.emitEvent(SaveRouteViewEvent.Error)
        }
    }

    private companion object {
        val PLANNED_ROUTE_COLOR: Color = Color.fromHex("#2C579B")
    }
}
