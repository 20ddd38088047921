/*
 * Serializable wrapper that carries a list of ContestDTO entries as one payload.
 */
package pl.norririo.galmelia.contest.dependencyInjection.dto

import kotlinx.serialization.Serializable

@Serializable
class ContestListDTO(
    val contests: List<ContestDTO>,
)
