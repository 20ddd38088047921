/*
 * Immutable state of the attachments screen. Every field has a default, so the starting state
 * needs no arguments, and results derive new states with copy.
 */
package pl.norririo.galmelia.offlineMaps.attachments.viewData

import pl.norririo.galmelia.domain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.domain.attachments.route.MapRouteCategory

data class MapAttachmentViewState(
    val poiCategories: List<MapPoiCategory> = emptyList(),
    val routeCategories: List<MapRouteCategory> = emptyList(),
    val selectedAttachment: SelectedAttachment? = null,
    val showCloud: Boolean = false
)
