/*
 * Serializable map attributes: optional name and description, and a photo interaction that
 * defaults to None.
 */
package pl.norririo.galmelia.command.dto

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.point.PhotoInteraction

@Serializable
data class MyMapAttributesDTO(
    val name: String? = null,
    val description: String? = null,
    val photoInteraction: PhotoInteraction = PhotoInteraction.None,
)
