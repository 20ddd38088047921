package pl.norririo.galmelia.userMap.search

import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier

/** What the trip search screens (results, filters) ask of the map screen that hosts them. */
interface RouteQueryPort {
    fun submitQuery(query: String)

    fun requestAddingModifiers(modifiers: List<RouteRequestModifier>)

    fun requestRemovingModifier(modifier: RouteRequestModifier)

    fun onRouteSelected(routeHeader: RouteTrackHeader, currentIndex: Int)

    fun openFilterScreen()

    fun scrollToNewItem(routeTrackHeader: RouteTrackHeader)
}
