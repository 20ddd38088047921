/*
 * Decodes one route entry from service JSON, with renamed snake_case fields, and converts it into
 * a ProposedRoute.
 */
package pl.norririo.galmelia.repository.phpService

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.distance.serializer.DistanceKilometerSerializer
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.serializer.SecondDurationSerializer
import pl.norririo.galmelia.communityRoute.GalmeliaMediaPhoto
import pl.norririo.galmelia.communityRoute.GalmeliaMediaPhotoSize
import pl.norririo.galmelia.proposedRoute.ProposedRoute

/**
 * The named serializers read distance as kilometres and duration as seconds; is_official and
 * elevation_up may be absent, but thumb_id must be present even when null.
 */
@Serializable
internal class RouteForHome(
    val id: Long,
    val name: String,
    @Serializable(DistanceKilometerSerializer::class)
    val distance: Distance,
    @Serializable(SecondDurationSerializer::class)
    val duration: Duration,
    @SerialName("activity_id")
    val categoryId: Long,
    val latitude: Double,
    val longitude: Double,
    val recommended: Int,
    @SerialName("thumb_id")
    val thumbId: Int?,
    val is_official: Int? = null,
    val elevation_up: Double? = null,
    val owner: Int,
){
    /**
     * Integer flags become true only when equal to 1, so 0, 2 or null give false; a null thumbId
     * or a null photo from generate leaves the URL null.
     */
    fun asProposedRoute(photoSize: GalmeliaMediaPhotoSize): ProposedRoute =
        ProposedRoute(
            id,
            name,
            distance,
            duration,
            categoryId,
            LatLng.create(latitude, longitude),
            recommended == 1,
            thumbId?.let { GalmeliaMediaPhoto.generate(it, photoSize)?.url },
            is_official == 1,
            elevation_up?.meters,
            owner,
        )
}
