/*
 * Describes a proposed edit to a map point as a kotlinx serializable data class, so one edit can
 * be encoded as a single value.
 */
package pl.norririo.galmelia.point

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.tag.MapElementTagIdSerializer

/**
 * Identifier, position and tag types are encoded through explicitly named serializers, with
 * per-element ones on both tag lists; tag changes are carried as separate add and remove lists
 * instead of a full tag set.
 */
@Serializable
data class EditMyMapPointProposalForSynchronization(
    @Serializable(with = MyMapPointIdSerializer::class)
    val id: MyMapPointId,
    val name: String,
    val description: String,
    val photoInteraction: PhotoInteraction,
    @Serializable(with = LatLngSerializer::class)
    val position: LatLng,
    val icon: MyMapPointIcon,
    val tagsToAdd: List<@Serializable(with = MapElementTagIdSerializer::class) MapElementTagId>,
    val tagsToRemove: List<@Serializable(with = MapElementTagIdSerializer::class) MapElementTagId>
)
