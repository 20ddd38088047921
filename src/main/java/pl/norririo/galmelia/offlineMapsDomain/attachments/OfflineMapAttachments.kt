/*
 * Holds the route and POI categories loaded for an offline map, plus a summary string counting the
 * categories and their items.
 */
package pl.norririo.galmelia.offlineMapsDomain.attachments

import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.offlineMapsDomain.attachments.route.MapRouteCategory

data class OfflineMapAttachments(
    val routeCategories: List<MapRouteCategory>,
    val poiCategories: List<MapPoiCategory>
) {
    /**
     * Counts flatten each category's list, so two route categories with 3 and 4 trips report 7
     * trips.
     */
    override fun toString() =
        "Attachements ${routeCategories.size} trip categories with ${routeCategories.map { it.trips }.flatten().size} trips " +
                "${poiCategories.size} poi categories with ${poiCategories.map { it.pois }.flatten().size} pois "
}
