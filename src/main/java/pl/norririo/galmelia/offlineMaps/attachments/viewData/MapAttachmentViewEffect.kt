/*
 * One-shot navigation events from the attachments screen: open a POI's detail, or open a route's
 * detail together with its map id.
 */
package pl.norririo.galmelia.offlineMaps.attachments.viewData

import pl.norririo.galmelia.domain.attachments.poi.MapPoiWithLayer
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.tripsCommon.route.Route

sealed class MapAttachmentViewEffect {
    class NavigateToPoiDetail(val poiWithLayer: MapPoiWithLayer) : MapAttachmentViewEffect()
    class NavigateToDetailRoute(val route: Route, val mapId: MapId) : MapAttachmentViewEffect()
}
