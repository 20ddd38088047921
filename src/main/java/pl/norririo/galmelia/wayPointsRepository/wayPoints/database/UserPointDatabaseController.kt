package pl.norririo.galmelia.wayPointsRepository.wayPoints.database

import kotlinx.datetime.Instant
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategory

/** The phone's copy of the point categories and when it was taken. */
interface UserPointDatabaseController {
    suspend fun replaceCategories(categories: List<UserPointCategory>, date: Instant)

    /** When the copy was taken (null: none) and the categories in it. */
    suspend fun getUserPointCategories(): Pair<Instant?, List<UserPointCategory>>
}
