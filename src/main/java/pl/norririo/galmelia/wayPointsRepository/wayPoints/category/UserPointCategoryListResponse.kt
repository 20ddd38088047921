/*
 * Result of loading the category list for observers: a failure, a current list, or a list paired
 * with an Instant.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.category

import kotlinx.datetime.Instant
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategory

sealed class UserPointCategoryListResponse {

    class Failure(
        val requestFailure: RequestFailure
    ) : UserPointCategoryListResponse()

    class Success(
        val categories: List<UserPointCategory>
    ) : UserPointCategoryListResponse()

    /**
     * Unlike Success, this carries a date alongside the categories, so consumers get both the list
     * and the time it refers to.
     */
    class Outdated(
        val categories: List<UserPointCategory>,
        val date: Instant
    ) : UserPointCategoryListResponse()
}
