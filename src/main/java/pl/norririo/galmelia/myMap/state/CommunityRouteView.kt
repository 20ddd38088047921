/*
 * Holds a community route, whether it is shown, and when it was pinned.
 */
package pl.norririo.galmelia.myMap.state

import kotlinx.datetime.Instant
import pl.norririo.galmelia.shared.model.CommunityRouteDetail

data class CommunityRouteView(
    val communityRoute: CommunityRouteDetail,
    val isVisible: Boolean,
    val pinnedDate: Instant
)
