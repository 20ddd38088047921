/*
 * Declares a closed, module-internal set of find-route top panel events, each carrying at most two
 * values, so a `when` over them can be exhaustive.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecificationSketch
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelDataDescription
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.searchLibrary.result.SearchResult
import routing.core.profile.RoutingProfile

internal sealed class FindRouteTopPanelViewEvent {

    /**
     * Plain class, not data: two instances compare by identity, so equal descriptions still count
     * as separate events.
     */
    class NewPanelDataDescription(
        val panelDataDescription: FindRoutePanelDataDescription
    ) : FindRouteTopPanelViewEvent()

    /**
     * Data objects are singletons with a name-based toString and need no payload.
     */
    data object CannotAddNewLabel : FindRouteTopPanelViewEvent()
    data object AddNewLabel : FindRouteTopPanelViewEvent()

    /**
     * Nothing here checks index against the current label count.
     */
    data class AddLabelAtIndex(
        val index: Int,
        val searchResult: SearchResult
    ) : FindRouteTopPanelViewEvent()

    data class AddFirstLabel(
        val searchResult: SearchResult
    ) : FindRouteTopPanelViewEvent()

    data class AddLastLabel(
        val searchResult: SearchResult
    ) : FindRouteTopPanelViewEvent()

    data class MoveCameraToPoint(
        val position: LatLng
    ) : FindRouteTopPanelViewEvent()

    data class SpecificationSketchChanged(
        val sketch: FindRouteSpecificationSketch
    ) : FindRouteTopPanelViewEvent()

    /**
     * Also a plain class, so each start request is a distinct event even with an equal
     * specification.
     */
    class StartFindingRoute(
        val specification: FindRouteSpecification
    ) : FindRouteTopPanelViewEvent()

    data object CancelFindingRoute : FindRouteTopPanelViewEvent()

    /**
     * Compared by identity, like StartFindingRoute.
     */
    class ChangeNavigationType(
        val navigationType: RoutingProfile
    ) : FindRouteTopPanelViewEvent()

    data object LayoutRendered : FindRouteTopPanelViewEvent()

    data object Ready : FindRouteTopPanelViewEvent()

}
