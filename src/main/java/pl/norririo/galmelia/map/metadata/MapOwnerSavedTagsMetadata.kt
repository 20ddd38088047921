/*
 * Serializable record of the tags a map owner saved. Each tag id maps to an Instant, and both are
 * written through the named serializers, the Instant as ISO-8601 text.
 */
package pl.norririo.galmelia.map.metadata

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.tag.MapElementTagIdSerializer

@Serializable
data class MapOwnerSavedTagsMetadata(
    val savedTags: Map<
            @Serializable(with = MapElementTagIdSerializer::class)
            MapElementTagId,
            @Serializable(with = InstantIso8601Serializer::class)
            Instant,
            >
) {
    companion object {
        /**
         * Shared instance with no saved tags.
         */
        val empty = MapOwnerSavedTagsMetadata(emptyMap())
    }
}
