/*
 * Holds one contest in serialized form: the keys title, imageUrl and text fill name, pictureUrl
 * and description, and availability is read by enum constant name.
 */
package pl.norririo.galmelia.contest.dependencyInjection.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.galmelia.contest.dependencyInjection.availability.ContestAvailability

@Serializable
class ContestDTO(
    val id: Int,
    @SerialName("title")
    val name: String,
    @SerialName("imageUrl")
    val pictureUrl: String,
    @SerialName("text")
    val description: String,
    val detailUrl: String,
    val availability: ContestAvailability,
)
