/*
 * Network-level result of fetching categories: a failure or a list. Unlike
 * UserPointCategoryListResponse, it has no Outdated variant.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.category.apiUserPointCategories

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategory

sealed class ApiUserPointCategoryListResponse {

    class Failure(
        val requestFailure: RequestFailure
    ) : ApiUserPointCategoryListResponse()

    class Success(
        val categories: List<UserPointCategory>
    ) : ApiUserPointCategoryListResponse()
}
