/*
 * Carries a proposed edit to a map point as one serializable value: its id, name, description,
 * photo change, position, icon and linked tag ids.
 */
package pl.norririo.galmelia.point

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.tag.MapElementTagIdSerializer

/**
 * The id, position and each tag id in connectedTags name an explicit serializer, while
 * photoInteraction and icon rely on their own serializers.
 */
@Serializable
data class EditMyMapPointProposal(
    @Serializable(with = MyMapPointIdSerializer::class)
    val id: MyMapPointId,
    val name: String,
    val description: String,
    val photoInteraction: PhotoInteraction,
    @Serializable(with = LatLngSerializer::class)
    val position: LatLng,
    val icon: MyMapPointIcon,
    val connectedTags: List<@Serializable(with = MapElementTagIdSerializer::class) MapElementTagId>
)
