/*
 * Declares the suspending add, edit and remove operations for user point categories. Each takes a
 * request or an id and returns its own response type. Loading the category list is not part of
 * this contract.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.category.network

import pl.norririo.galmelia.wayPointsRepository.wayPoints.addNewPointCategory.AddUserPointCategoryRequest
import pl.norririo.galmelia.wayPointsRepository.wayPoints.addNewPointCategory.AddUserPointCategoryResponse
import pl.norririo.galmelia.wayPointsRepository.wayPoints.editNewPointCategory.EditUserPointCategoryRequest
import pl.norririo.galmelia.wayPointsRepository.wayPoints.editNewPointCategory.EditUserPointCategoryResponse
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategoryId

import removeNewPointCategory.RemoveUserPointCategoryResponse

interface NetworkUserPointCategoryRepository {

    suspend fun addUserPointCategory(request: AddUserPointCategoryRequest): AddUserPointCategoryResponse

    suspend fun editUserPointCategory(request: EditUserPointCategoryRequest): EditUserPointCategoryResponse

    /**
     * Removal needs only the category id, not a request object.
     */
    suspend fun removeUserPointCategory(id: UserPointCategoryId): RemoveUserPointCategoryResponse
}
