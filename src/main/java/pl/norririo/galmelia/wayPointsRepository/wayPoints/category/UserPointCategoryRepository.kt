/*
 * Contract for category storage: observers receive list responses through a Flow, and separate
 * suspend calls reload, add, edit and remove categories. Each change operation returns its own
 * response type.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.category

import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.wayPointsRepository.wayPoints.addNewPointCategory.AddUserPointCategoryRequest
import pl.norririo.galmelia.wayPointsRepository.wayPoints.addNewPointCategory.AddUserPointCategoryResponse
import pl.norririo.galmelia.wayPointsRepository.wayPoints.editNewPointCategory.EditUserPointCategoryRequest
import pl.norririo.galmelia.wayPointsRepository.wayPoints.editNewPointCategory.EditUserPointCategoryResponse
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategoryId
import removeNewPointCategory.RemoveUserPointCategoryResponse

interface UserPointCategoryRepository {
    /**
     * This function is itself suspend even though it returns a Flow, so callers must be in a
     * coroutine just to obtain the stream.
     */
    suspend fun observeUserPointCategories(): Flow<UserPointCategoryListResponse>
    /**
     * Returns nothing, so the observed Flow is the only path this interface gives for the reloaded
     * list.
     */
    suspend fun reloadUserPointCategories()
    suspend fun addUserPointCategory(request: AddUserPointCategoryRequest): AddUserPointCategoryResponse
    suspend fun editUserPointCategory(request: EditUserPointCategoryRequest): EditUserPointCategoryResponse
    /**
     * Removal needs only the id, while add and edit take request objects.
     */
    suspend fun removeUserPointCategory(id: UserPointCategoryId): RemoveUserPointCategoryResponse
}
