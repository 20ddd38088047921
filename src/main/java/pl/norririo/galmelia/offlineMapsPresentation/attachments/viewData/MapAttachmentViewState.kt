/*
 * Screen state for map attachments, which starts with no categories, nothing selected and the
 * cloud hidden; each MapAttachmentViewResult derives a new copy from it.
 */
package pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData

import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.offlineMapsDomain.attachments.route.MapRouteCategory

data class MapAttachmentViewState(
    val poiCategories: List<MapPoiCategory> = emptyList(),
    val routeCategories: List<MapRouteCategory> = emptyList(),
    val selectedAttachment: SelectedAttachment? = null,
    val showCloud: Boolean = false
)
