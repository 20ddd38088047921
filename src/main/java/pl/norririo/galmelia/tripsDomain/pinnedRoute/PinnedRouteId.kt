/*
 * Tells which source a pinned route came from, a community or a planned route, and holds its id.
 */
package pl.norririo.galmelia.tripsDomain.pinnedRoute

import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

sealed class PinnedRouteId {
    data class CommunityRoute(val communityRouteId: CommunityRouteId) : PinnedRouteId()
    data class PlannedRoute(val plannedRouteId: PlannedRouteId) : PinnedRouteId()
}
