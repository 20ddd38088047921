/*
 * Holds what the attachment filter view shows: the map's POI and route categories, and whether the
 * filter view is visible.
 */
package pl.norririo.galmelia.offlineMaps.attachments.filter.viewData

import pl.norririo.galmelia.domain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.domain.attachments.route.MapRouteCategory

class AttachmentFilterViewState(
    val poiCategories: List<MapPoiCategory>,
    val routeCategories: List<MapRouteCategory>,
    val showFilterView: Boolean
)
