package pl.norririo.galmelia.trips.detail.model.pinToMap.viewData

import android.os.Bundle
import pl.norririo.galmelia.core.model.GalmeliaRouteId

private const val PINNED_ROUTE_ID = "pinned_route_id"

/** The route a trip detail pinned to the map, for the map to center on. */
fun Bundle.getPinnedRouteId(): GalmeliaRouteId? = getSerializable(PINNED_ROUTE_ID) as? GalmeliaRouteId
