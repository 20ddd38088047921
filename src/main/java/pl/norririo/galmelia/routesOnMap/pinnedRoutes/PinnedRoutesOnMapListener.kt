package pl.norririo.galmelia.routesOnMap.pinnedRoutes

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRoute

/** Taps on the pinned routes drawn by PinnedRoutesMapRepresentation. */
interface PinnedRoutesOnMapListener {
    /** The routes whose traces were tapped at [point]. */
    fun onClickInTrace(pinnedRoute: List<PinnedRoute>, point: LatLng)

    /** The selected route's name cloud was tapped. */
    fun onClickInCloud(route: PinnedRoute)
}
