/*
 * Groups the route and POI categories attached to an offline map.
 */
package pl.norririo.galmelia.domain.attachments

import pl.norririo.galmelia.domain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.domain.attachments.route.MapRouteCategory

data class OfflineMapAttachments(
    val routeCategories: List<MapRouteCategory>,
    val poiCategories: List<MapPoiCategory>
) {
    /**
     * Reports counts only; totals flatten every category's list, so route categories holding 3 and
     * 4 trips give 7 trips.
     */
    override fun toString() =
        "Attachements " +
                routeCategories.size + " trip categories with " +
                routeCategories.flatMap { it.trips }.size + " trips " +
                poiCategories.size + " poi categories with " +
                poiCategories.flatMap { it.pois }.size + " pois "

}
