/*
 * Serializable tag record holding an id, text, color and update time; the color is encoded with
 * the hex color serializer.
 */
package pl.norririo.galmelia.tag

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.serializer.HexColorSerializer

@Serializable
data class MapElementTagDTO(
    val id: MapElementTagId,
    val value: String,
    @Serializable(HexColorSerializer::class)
    val color: Color,
    val updatedAt: Instant,
)
