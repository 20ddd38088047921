/*
 * Defines how a route's details are observed by UUID; Serializable so an implementation fits in a
 * Bundle.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.provider

import java.io.Serializable
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO

interface PlannedRouteLoadScheme : Serializable {

    suspend fun observeRoute(uuid: UUID): Flow<PlannedRouteDetailDTO?>
}
