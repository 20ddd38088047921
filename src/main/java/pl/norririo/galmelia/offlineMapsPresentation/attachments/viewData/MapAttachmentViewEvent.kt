/*
 * One-off navigation events from the map attachments screen, either to open a POI's detail or to
 * open a route's detail along with the map it belongs to.
 */
package pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiWithLayer
import pl.norririo.galmelia.tripsCommon.route.Route

sealed class MapAttachmentViewEvent {
    class NavigateToPoiDetail(val poiWithLayer: MapPoiWithLayer) : MapAttachmentViewEvent()
    class NavigateToDetailRoute(val route: Route, val mapId: MapId) : MapAttachmentViewEvent()
}
