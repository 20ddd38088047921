/*
 * Carries one map point's data (identity, text, timestamps, position, icon, tag ids and photos) in
 * a form that kotlinx.serialization can encode and decode.
 */
package pl.norririo.galmelia.point.dto

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.MyMapPointIdSerializer
import pl.norririo.galmelia.point.PointPhotoDTO
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.tag.MapElementTagIdSerializer

/**
 * The id, the position and each tag id are encoded by the serializer named on them; the tags
 * annotation sits on the element type, so it applies to every list item.
 */
@Serializable
data class MyMapPointDTO(
    @Serializable(MyMapPointIdSerializer::class)
    val id: MyMapPointId,
    val name: String,
    val description: String,
    val createdAt: Instant,
    val updatedAt: Instant,
    @Serializable(LatLngSerializer::class)
    val position: LatLng,
    val icon: MyMapPointIcon,
    val tags: List<@Serializable(MapElementTagIdSerializer::class) MapElementTagId>,
    val photos: List<PointPhotoDTO>
)
