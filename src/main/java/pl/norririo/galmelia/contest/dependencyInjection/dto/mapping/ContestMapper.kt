/*
 * Converts a ContestDTO into the Contest domain model by wrapping its raw id and picture URL in
 * typed values.
 */
package pl.norririo.galmelia.contest.dependencyInjection.dto.mapping

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.contest.dependencyInjection.dto.ContestDTO
import pl.norririo.galmelia.contest.dependencyInjection.model.Contest
import pl.norririo.galmelia.contest.dependencyInjection.model.ContestId

object ContestMapper {

    /**
     * The picture URL always becomes a Photo.Url, and the other fields are copied across
     * unchanged.
     */
    fun asContest(contestDTO: ContestDTO) = Contest(
        id = ContestId(contestDTO.id),
        photo = Photo.Url(contestDTO.pictureUrl),
        name = contestDTO.name,
        description = contestDTO.description,
        detailUrl = contestDTO.detailUrl,
        availability = contestDTO.availability,
    )
}
