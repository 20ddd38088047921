/*
 * Holds what the attachment filter view shows: the POI and route categories to list and whether
 * the filter view is visible.
 */
package pl.norririo.galmelia.offlineMapsPresentation.attachments.filter.viewData

import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.offlineMapsDomain.attachments.route.MapRouteCategory

class AttachmentFilterViewState(
    val poiCategories: List<MapPoiCategory>,
    val routeCategories: List<MapRouteCategory>,
    val showFilterView: Boolean
)
