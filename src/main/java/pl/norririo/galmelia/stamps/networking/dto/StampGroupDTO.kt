/*
 * Serializable transfer shape of a stamp group, carrying its stamps as nested StampDTO entries
 * alongside name, description and icon URL.
 */
package pl.norririo.galmelia.stamps.networking.dto

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.core.photo.Photo
import pl.norririo.galmelia.stamps.group.AchievementGroupIdSerializer
import pl.norririo.galmelia.stamps.group.StampGroupId

@Serializable
data class StampGroupDTO(
    @Serializable(AchievementGroupIdSerializer::class)
    val id: StampGroupId,
    val name: String,
    val description: String,
    val icon: Photo.Url,
    val stamps: List<StampDTO>
)
