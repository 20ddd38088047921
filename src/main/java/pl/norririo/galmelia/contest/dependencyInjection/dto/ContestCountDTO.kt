/*
 * Holds a contest count whose serialized key is publicCount, exposed as amount.
 */
package pl.norririo.galmelia.contest.dependencyInjection.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ContestCountDTO(
    @SerialName("publicCount")
    val amount: Int
)
