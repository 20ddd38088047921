/*
 * Holds everything about one community route as an immutable value that kotlinx.serialization can
 * encode and decode, including its owner, timestamps, trace, attributes, optional waypoints,
 * score, visibility flags and media references.
 */
package pl.norririo.galmelia.shared.model

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import pl.norririo.library.route.RouteAttributes
import pl.norririo.library.route.trace.RouteTrace
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.CommunityRouteScore
import pl.norririo.galmelia.shared.RouteSource
import routes.detail.model.CommunityRouteOwner

/**
 * No property has a default value, so under default Json settings every key must be present when
 * decoding, including the six nullable ones. Data-class equality and copy cover all 23 properties.
 */
@Serializable
data class CommunityRouteDetail(
    val id: CommunityRouteId,
    val categoryId: Int,
    val name: String,
    val slug: String,
    val description: String?,
    val tripDate: LocalDate?,
    val createdAt: Instant,
    val updatedAt: Instant,
    val user: CommunityRouteOwner,
    val level: Int?,
    val attributes: RouteAttributes,
    val trace: RouteTrace,
    val waypoints: List<CommunityRouteWaypoint>?,
    val score: CommunityRouteScore,
    val isRecommended: Boolean,
    val isPublic: Boolean,
    val isLoop: Boolean,
    val isOfficialTrail: Boolean,
    val source: RouteSource,
    val tags: String,
    val location: String,
    val thumbId: Int?,
    val video: String?
)
