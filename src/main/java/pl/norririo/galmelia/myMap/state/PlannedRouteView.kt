/*
 * Pairs a planned route's details with a flag for its visibility.
 */
package pl.norririo.galmelia.myMap.state

import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO

data class PlannedRouteView(
  val plannedRoute: PlannedRouteDetailDTO,
  val isVisible: Boolean
)
