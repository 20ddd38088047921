/*
 * Holds a serializable proposal for a new map point with optional photo bytes, and asPoint turns
 * it into a point DTO, taking the creation time from a clock when none was sent.
 */
package pl.norririo.galmelia.point

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.galmelia.point.dto.MyMapPointDTO
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.tag.MapElementTagIdSerializer

/**
 * If id is missing from the input, a new random id is made; createdAt stays null until asPoint
 * fills it.
 */
@Serializable
class AddMyMapPointProposalWithPhoto(
    @Serializable(MyMapPointIdSerializer::class)
    val id: MyMapPointId = MyMapPointId.random(),
    val name: String,
    val description: String,
    val photo: ByteArray?,
    @Serializable(LatLngSerializer::class)
    val position: LatLng,
    val tags: List<
            @Serializable(MapElementTagIdSerializer::class)
            MapElementTagId
            >,
    val icon: MyMapPointIcon,
    @Serializable(InstantIso8601Serializer::class)
    val createdAt: Instant? = null,
) {
    fun asPoint(clock: Clock): MyMapPointDTO {
        // The clock is read once, so both timestamp arguments get the same instant; the photo
        // bytes are not passed on, so photos starts empty.
        val createdAt = this.createdAt ?: clock.now()
        return MyMapPointDTO(
            id, name, description,
            createdAt, createdAt,
            position,
            icon, tags,
            photos = emptyList(),
        )
    }
}
