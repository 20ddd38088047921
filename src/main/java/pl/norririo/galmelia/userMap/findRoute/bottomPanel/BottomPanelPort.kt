/*
 * What the found-route panel asks of the activity hosting it. The panel looks the port up through
 * its parent activity and calls these methods for saving, drawing and navigating.
 */
package pl.norririo.galmelia.userMap.findRoute.bottomPanel

import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRouteSpecificationDTO
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import routing.core.profile.RoutingProfile
import routing.response.routing.v3.RoutingResultV3DTO
import java.util.UUID

/** What the found-route panel asks of the screen that hosts it. */
interface BottomPanelPort {
    /**
     * Called when no planned route uuid was given to the planner.
     */
    fun saveFoundRoute(foundRoute: RoutingResultV3DTO, specificationDTO: PlannedRouteSpecificationDTO)

    /**
     * Called with the uuid of the planned route being replaced.
     */
    fun updateFoundRoute(uuid: UUID, foundRoute: RoutingResultV3DTO, specificationDTO: PlannedRouteSpecificationDTO)

    fun showRoute(
        foundRoute: RoutingResultV3DTO,
        routeSpecification: FindRouteSpecification,
        showRouteOnMapMode: ShowRouteOnMapMode
    )

    /**
     * navigationType is the selected routing profile.
     */
    fun showNavigation(foundRoute: RoutingResultV3DTO, navigationType: RoutingProfile?)
}
