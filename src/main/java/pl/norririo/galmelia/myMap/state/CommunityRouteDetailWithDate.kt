/*
 * Pairs a community route's details with the Instant it was added.
 */
package pl.norririo.galmelia.myMap.state

import kotlinx.datetime.Instant
import pl.norririo.galmelia.shared.model.CommunityRouteDetail

data class CommunityRouteDetailWithDate(
    val communityRoute: CommunityRouteDetail,
    val addDate: Instant
)
