/*
 * Converts a community route's detail between a serializable transfer form and the domain model
 * CommunityRouteDetail. asDomainModel builds the domain object field by field, wrapping the point
 * list in RouteTrace.Full and converting waypoints through a private extension. The companion's
 * from goes the other way and reads the points out of whichever trace the domain object holds.
 * Most fields pass through unchanged, but the owner, trace and waypoints are reshaped, so a round
 * trip can give back an object that is not equal to the one it started from.
 */
package pl.norririo.galmelia.shared.dto

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltListDoubleArraySerializer
import pl.norririo.library.route.RouteAttributes
import pl.norririo.library.route.trace.RouteTrace
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.CommunityRouteScore
import pl.norririo.galmelia.shared.RouteSource
import pl.norririo.galmelia.shared.model.CommunityRouteDetail
import pl.norririo.galmelia.shared.model.CommunityRouteWaypoint
import routes.detail.model.CommunityRouteOwner

/**
 * The trace is encoded with LatLngAltListDoubleArraySerializer rather than the default list
 * serializer. A null waypoints value stays null in both directions and is kept distinct from an
 * empty list.
 */
@Serializable
data class CommunityRouteDetailDTO(
    val id: CommunityRouteId,
    val categoryId: Int,
    val name: String,
    val slug: String,
    val description: String?,
    val tripDate: LocalDate?,
    val createdAt: Instant,
    val updatedAt: Instant,
    val user: CommunityRouteOwnerDTO,
    val level: Int?,
    val attributes: RouteAttributes,
    val score: CommunityRouteScore,
    @Serializable(with = LatLngAltListDoubleArraySerializer::class)
    val trace: List<LatLngAlt>,
    val waypoints: List<CommunityRouteWaypointDTO>?,
    val isRecommended: Boolean,
    val isPublic: Boolean,
    val isLoop: Boolean,
    val isOfficialTrail: Boolean,
    val source: RouteSource,
    val tags: String,
    val location: String,
    val thumbId: Int?,
    val video: String?
) {
    /**
     * The owner name is normalized: a null, empty or whitespace-only name becomes null, so "  "
     * gives null while "Ann" passes through unchanged. The id and login are copied as given. The
     * flat point list is wrapped as RouteTrace.Full.
     */
    fun asDomainModel(): CommunityRouteDetail = CommunityRouteDetail(
        id = id,
        categoryId = categoryId,
        name = name,
        slug = slug,
        description = description,
        tripDate = tripDate,
        createdAt = createdAt,
        updatedAt = updatedAt,
        user = user.let { CommunityRouteOwner(it.id, it.login, it.name?.takeIf { it.isNotBlank() }) },
        level = level,
        attributes = attributes,
        score = score,
        trace = RouteTrace.Full(trace),
        waypoints = waypoints?.map { it.asDomainModel() },
        isRecommended = isRecommended,
        isPublic = isPublic,
        isLoop = isLoop,
        isOfficialTrail = isOfficialTrail,
        source = source,
        tags = tags,
        location = location,
        thumbId = thumbId,
        video = video
    )

    /**
     * Copies a waypoint field for field. It is private, so this mapping is reached only through
     * asDomainModel.
     */
    private fun CommunityRouteWaypointDTO.asDomainModel() = CommunityRouteWaypoint(
        id = id,
        position = position,
        name = name,
        description = description,
        categoryId = categoryId,
        photoId = photoId,
        photoSequence = photoSequence
    )

    companion object {
        // Only the owner's userId and login are set on CommunityRouteOwnerDTO. A null login is
        // sent as an empty string, so an owner without a login comes back from asDomainModel with
        // login "" instead of null. Whatever kind of trace the domain object holds, only its
        // points list is carried over.
        fun from(communityRouteDetail: CommunityRouteDetail) = CommunityRouteDetailDTO(
            id = communityRouteDetail.id,
            categoryId = communityRouteDetail.categoryId,
            name = communityRouteDetail.name,
            slug = communityRouteDetail.slug,
            description = communityRouteDetail.description,
            tripDate = communityRouteDetail.tripDate,
            createdAt = communityRouteDetail.createdAt,
            updatedAt = communityRouteDetail.updatedAt,
            user = CommunityRouteOwnerDTO(
                id = communityRouteDetail.user.userId,
                login = communityRouteDetail.user.login ?: ""
            ),
            level = communityRouteDetail.level,
            attributes = communityRouteDetail.attributes,
            score = communityRouteDetail.score,
            trace = communityRouteDetail.trace.points,
            waypoints = communityRouteDetail.waypoints?.map { it.asDTO() },
            isRecommended = communityRouteDetail.isRecommended,
            isPublic = communityRouteDetail.isPublic,
            isLoop = communityRouteDetail.isLoop,
            isOfficialTrail = communityRouteDetail.isOfficialTrail,
            source = communityRouteDetail.source,
            tags = communityRouteDetail.tags,
            location = communityRouteDetail.location,
            thumbId = communityRouteDetail.thumbId,
            video = communityRouteDetail.video
        )

        // Mirrors the DTO-side waypoint mapping and sits in the companion, so from can use it
        // without an instance.
        private fun CommunityRouteWaypoint.asDTO() = CommunityRouteWaypointDTO(
            id = id,
            position = position,
            name = name,
            description = description,
            categoryId = categoryId,
            photoId = photoId,
            photoSequence = photoSequence
        )
    }
}
