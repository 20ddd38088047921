/*
 * Pairs a route and its points with the color, map trace type and id it is pinned with, forwarding
 * Route members to the wrapped route. Equality and hashing use only the route with points, while
 * getCacheValue also folds in the other fields.
 */
package pl.norririo.galmelia.tripsDomain.pinnedRoute

import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.core.extensions.calculateAsciiSum
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints

data class PinnedRoute(val routeWithPoints: RouteWithPoints, val color: Color, val traceType: RouteOnMapTraceType, val id: PinnedRouteId) :
    Route by routeWithPoints.route {
    // Sum of id, trace type, color, point count and name values, used as a cache key
    fun getCacheValue(): Int {
        // Community ids add their raw numeric value, while planned ids add the sum of their
        // string's character codes.
        return when (id) {
            is PinnedRouteId.CommunityRoute -> id.communityRouteId.rawValue.toInt()
            is PinnedRouteId.PlannedRoute -> id.plannedRouteId.asString().sumOf { it.code }
        } +
                this.traceType.ordinal + this.color.asHex().asLowercaseString()
            .sumOf { it.code } + this.routeWithPoints.points.size + this.routeWithPoints.route.name.calculateAsciiSum()
    }

    /**
     * Color, trace type and id are ignored, so one route pinned in two styles compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinnedRoute) return false

        if (routeWithPoints != other.routeWithPoints) return false

        return true
    }

    override fun hashCode(): Int {
        return routeWithPoints.hashCode()
    }
}
