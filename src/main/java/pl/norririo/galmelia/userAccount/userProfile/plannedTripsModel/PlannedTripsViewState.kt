/*
 * Holds the planned route headers the widget shows, and starts out empty.
 */
package pl.norririo.galmelia.userAccount.userProfile.plannedTripsModel

import pl.norririo.galmelia.tripsCommon.header.RouteHeader

internal class PlannedTripsViewState(val plannedRoutes: List<RouteHeader> = emptyList())
