/*
 * Pairs a community route's detail with the color and trace type used to draw it on the map.
 */
package pl.norririo.galmelia.communityRoute

import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.model.CommunityRouteDetail

data class CommunityRouteOnMap(
    val detail: CommunityRouteDetail,
    val color: Color,
    val traceType: RouteOnMapTraceType
)
