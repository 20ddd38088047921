/*
 * Serializable change set for map element tags: full DTOs for tags to save and bare ids for tags
 * to remove, serialized through MapElementTagIdSerializer.
 */
package pl.norririo.galmelia.synchronize.diff

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.tag.MapElementTagIdSerializer

@Serializable
data class MapElementTagsDiff(
    val tagsToSave: Set<MapElementTagDTO>,
    val tagsToRemove: Set<@Serializable(MapElementTagIdSerializer::class) MapElementTagId>,
) {

    companion object {
        /**
         * The getter builds a new instance on every access.
         */
        val empty: MapElementTagsDiff
            get() = MapElementTagsDiff(
                tagsToSave = emptySet(),
                tagsToRemove = emptySet()
            )
    }

}
