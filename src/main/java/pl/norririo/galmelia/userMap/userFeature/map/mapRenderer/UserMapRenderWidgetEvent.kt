/*
 * Closed set of events the user map render widget reports, so a when over them can cover every
 * case; each carries the data of one click, touch or drag.
 */
package pl.norririo.galmelia.userMap.userFeature.map.mapRenderer

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRoute

sealed class UserMapRenderWidgetEvent {
    data class OnClickInCloud(val route: PinnedRoute) : UserMapRenderWidgetEvent()

    /**
     * Pairs the new position with an index choosing which marker moved.
     */
    data class FindRouteMarkerDragged(val position: LatLng, val index: Int) : UserMapRenderWidgetEvent()

    /**
     * A trace touch carries a point with altitude; its release needs no data, so it is a single
     * object.
     */
    data class OnTraceTouchedOn(val position: LatLngAlt) : UserMapRenderWidgetEvent()
    data object OnTraceTouchedOff : UserMapRenderWidgetEvent()

    /**
     * Carries both the engine marker and its point.
     */
    data class OnMyPointMarkerClick(val marker: Marker, val myMapPoint: MyMapPoint) : UserMapRenderWidgetEvent()
    data class OnMapClick(val position: LatLng) : UserMapRenderWidgetEvent()
    data class OnAttractionClick(val identifier: String) : UserMapRenderWidgetEvent()
}
