/*
 * Sends user point category requests to the server through Retrofit. Each operation runs on the IO
 * dispatcher and passes its Retrofit call to a per-operation result factory, which executes the
 * call and parses it into a typed response. Every factory is created fresh for each call, using
 * the shared sign-out listener. Removal has an extra step: after a successful delete it reloads
 * user points.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.category.network

import kotlinx.coroutines.withContext

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.wayPointsRepository.wayPoints.addNewPointCategory.AddUserPointCategoriesApiResultFactory
import pl.norririo.galmelia.wayPointsRepository.wayPoints.addNewPointCategory.AddUserPointCategoryRequest
import pl.norririo.galmelia.wayPointsRepository.wayPoints.addNewPointCategory.AddUserPointCategoryResponse
import pl.norririo.galmelia.wayPointsRepository.wayPoints.category.apiUserPointCategories.ApiUserPointCategoryListResponse
import pl.norririo.galmelia.wayPointsRepository.wayPoints.category.apiUserPointCategories.UserPointCategoriesApiResultFactory
import pl.norririo.galmelia.wayPointsRepository.wayPoints.editNewPointCategory.EditUserPointCategoriesApiResultFactory
import pl.norririo.galmelia.wayPointsRepository.wayPoints.editNewPointCategory.EditUserPointCategoryRequest
import pl.norririo.galmelia.wayPointsRepository.wayPoints.editNewPointCategory.EditUserPointCategoryResponse
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategoryId
import pl.norririo.galmelia.wayPointsRepository.wayPoints.repository.UserPointRepository

import removeNewPointCategory.RemoveUserPointCategoriesApiResultFactory
import removeNewPointCategory.RemoveUserPointCategoryResponse

class RetrofitUserPointCategoryRepository(
    private val userPointCategoryApi: UserPointCategoryApi,
    private val signOutListener: SignOutListener,
    private val userPointRepository: UserPointRepository
) : NetworkUserPointCategoryRepository {

    /**
     * This method is not declared on NetworkUserPointCategoryRepository, so code that only holds
     * the interface cannot load categories.
     */
    suspend fun loadCategories(): ApiUserPointCategoryListResponse {
        // withContext suspends the caller until the factory has executed and parsed the call on
        // the IO dispatcher.
        return withContext(DispatcherProvider.IO) {
            UserPointCategoriesApiResultFactory(signOutListener).executeAndParseCall {
                userPointCategoryApi.getWayPointCategories()
            }
        }
    }

    override suspend fun addUserPointCategory(request: AddUserPointCategoryRequest): AddUserPointCategoryResponse {
        return withContext(DispatcherProvider.IO) {
            AddUserPointCategoriesApiResultFactory(signOutListener).executeAndParseCall {
                // createMap supplies the named multipart parts that the @PartMap parameter sends.
                userPointCategoryApi.addWayPointCategory(request.createMap())
            }
        }
    }

    override suspend fun editUserPointCategory(request: EditUserPointCategoryRequest): EditUserPointCategoryResponse {
        return withContext(DispatcherProvider.IO) {
            EditUserPointCategoriesApiResultFactory(
                signOutListener
            ).executeAndParseCall {
                // The id goes into the URL path as its raw Int value, and the edited fields are
                // sent as multipart parts.
                userPointCategoryApi.updateWayPointCategory(
                    request.id.rawValue,
                    request.createMap()
                )
            }
        }
    }

    override suspend fun removeUserPointCategory(id: UserPointCategoryId): RemoveUserPointCategoryResponse {
        return withContext(DispatcherProvider.IO) {
            val response = RemoveUserPointCategoriesApiResultFactory(
                signOutListener
            ).executeAndParseCall {
                userPointCategoryApi.removeWayPointCategory(id.rawValue)
            }
            // User points are reloaded only when the response is Success. Any other response is
            // returned unchanged with no reload, and the reload call runs before the response is
            // returned.
            if (response is RemoveUserPointCategoryResponse.Success) {
                userPointRepository.reloadUserPoints()
            }
            response
        }
    }
}
