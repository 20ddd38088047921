/*
 * Immutable contest model built by ContestMapper, which pairs a typed id and photo with text
 * fields and availability.
 */
package pl.norririo.galmelia.contest.dependencyInjection.model

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.contest.dependencyInjection.availability.ContestAvailability

data class Contest(
    val id: ContestId,
    val photo: Photo,
    val name: String,
    val description: String,
    val detailUrl: String,
    val availability: ContestAvailability,
)
