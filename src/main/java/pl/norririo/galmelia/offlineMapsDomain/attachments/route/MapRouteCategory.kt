/*
 * Holds a map layer's routes and visibility; equality and hashing ignore the route list entirely.
 */
package pl.norririo.galmelia.offlineMapsDomain.attachments.route

import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints

data class MapRouteCategory(
    val layer: MapRouteLayer,
    val trips: List<RouteWithPoints>,
    val isVisible: Boolean
) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is MapRouteCategory -> false
            // Layer equality checks only names, so a changed color or icon still matches.
            layer != other.layer -> false
            isVisible != other.isVisible -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = layer.hashCode()
        result = 31 * result + isVisible.hashCode()
        return result
    }
}
