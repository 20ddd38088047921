/*
 * Keeps a shared, observable list of user point categories and keeps it in sync with the network
 * and a local database. Observers get a state flow that is filled by loadCategories, which asks
 * the network layer and, on success, overwrites the stored copy. Add, edit and remove go to the
 * network on the IO dispatcher and reload the list only after a successful response. On a lost
 * connection or a timeout, the stored categories are served as outdated data, and a failure is
 * returned only if nothing was saved.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.category

import java.net.SocketTimeoutException

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.datetime.Clock

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.wayPointsRepository.wayPoints.addNewPointCategory.AddUserPointCategoryRequest
import pl.norririo.galmelia.wayPointsRepository.wayPoints.addNewPointCategory.AddUserPointCategoryResponse
import pl.norririo.galmelia.wayPointsRepository.wayPoints.category.apiUserPointCategories.ApiUserPointCategoryListResponse
import pl.norririo.galmelia.wayPointsRepository.wayPoints.category.network.RetrofitUserPointCategoryRepository
import pl.norririo.galmelia.wayPointsRepository.wayPoints.category.network.UserPointCategoryApi
import pl.norririo.galmelia.wayPointsRepository.wayPoints.database.UserPointDatabaseController
import pl.norririo.galmelia.wayPointsRepository.wayPoints.editNewPointCategory.EditUserPointCategoryRequest
import pl.norririo.galmelia.wayPointsRepository.wayPoints.editNewPointCategory.EditUserPointCategoryResponse
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategoryId
import pl.norririo.galmelia.wayPointsRepository.wayPoints.repository.UserPointRepository

import removeNewPointCategory.RemoveUserPointCategoryResponse

internal class CachedUserPointCategoryRepository(
    userPointCategoryApi: UserPointCategoryApi,
    signOutListener: SignOutListener,
    private val currentUserStorage: CurrentUserStorage,
    userPointRepository: UserPointRepository,
    private val userPointDatabaseController: UserPointDatabaseController
) : UserPointCategoryRepository {

    /**
     * Built here from the constructor arguments, so every network call and its sign-out handling
     * go through this one private instance.
     */
    private val retrofitUserPointCategoryRepository = RetrofitUserPointCategoryRepository(
        userPointCategoryApi,
        signOutListener,
        userPointRepository
    )

    /**
     * Null means nothing has loaded yet, and filterNotNull hides it, so collectors first see a
     * real result. Being a StateFlow, it keeps only the latest value and does not notify
     * collectors again when an equal list is emitted.
     */
    private val categoriesState: MutableStateFlow<UserPointCategoryListResponse?> =
        MutableStateFlow(null)

    override suspend fun observeUserPointCategories(): Flow<UserPointCategoryListResponse> {
        // When signed out, no load starts. The flow stays silent until a later reload, but it
        // still replays any value emitted earlier, because nothing here clears the state.
        return if (!currentUserStorage.currentUserSession.isLoggedIn()) {
            categoriesState.asStateFlow().filterNotNull()
        } else {
            // Suspends on the caller's context until the network call, and any database fallback,
            // finishes. Only then is the flow returned.
            categoriesState.emit(loadCategories())
            categoriesState.asStateFlow().filterNotNull()
        }
    }

    override suspend fun addUserPointCategory(
        request: AddUserPointCategoryRequest
    ): AddUserPointCategoryResponse {
        // The reload runs inside the same withContext block, so the caller gets the response only
        // after the shared list has been refreshed.
        return withContext(DispatcherProvider.IO) {
            retrofitUserPointCategoryRepository.addUserPointCategory(
                request
            ).also { response ->
                if (response is AddUserPointCategoryResponse.Success) {
                    // Only a Success triggers a reload. After a failed add, the cached list stays
                    // as it was.
                    reloadUserPointCategories()
                }
            }
        }
    }

    override suspend fun editUserPointCategory(
        request: EditUserPointCategoryRequest
    ): EditUserPointCategoryResponse {
        return withContext(DispatcherProvider.IO) {
            retrofitUserPointCategoryRepository.editUserPointCategory(
                request
            ).also { response ->
                if (response is EditUserPointCategoryResponse.Success) {
                    reloadUserPointCategories()
                }
            }
        }
    }

    override suspend fun removeUserPointCategory(id: UserPointCategoryId): RemoveUserPointCategoryResponse {
        return withContext(DispatcherProvider.IO) {
            retrofitUserPointCategoryRepository.removeUserPointCategory(
                id
            ).also { response ->
                if (response is RemoveUserPointCategoryResponse.Success) {
                    reloadUserPointCategories()
                }
            }
        }
    }

    override suspend fun reloadUserPointCategories() {
        categoriesState.emit(loadCategories())
    }

    /**
     * Always produces one of Success, Outdated or Failure, so the state flow never receives null
     * from here.
     */
    private suspend fun loadCategories(): UserPointCategoryListResponse {
        return when (
            val response = retrofitUserPointCategoryRepository.loadCategories()
        ) {
            is ApiUserPointCategoryListResponse.Success -> {
                // Replaces the whole stored list and stamps it with the current time, so a later
                // offline fallback has the latest copy.
                userPointDatabaseController.replaceCategories(
                    response.categories,
                    Clock.System.now()
                )
                UserPointCategoryListResponse.Success(response.categories)
            }

            is ApiUserPointCategoryListResponse.Failure -> {
                val noInternetConnectionException =
                    response.requestFailure.noInternetConnection
                // A timeout is treated like a missing connection, so both cases try the local
                // copy.
                val timeout = response.requestFailure is SocketTimeoutException
                if (noInternetConnectionException || timeout) {
                    // Offline: fall back to the locally stored categories, if any were saved
                    val localCategories =
                        userPointDatabaseController.getUserPointCategories()
                    // first is the stored list, which may be null. The pair's second value goes
                    // unchanged into Outdated as its first argument.
                    val categories = localCategories.first
                    if (categories != null) {
                        UserPointCategoryListResponse.Outdated(
                            localCategories.second,
                            categories
                        )
                    } else {
                        // Nothing is stored locally, so the original network failure is passed on.
                        UserPointCategoryListResponse.Failure(response.requestFailure)
                    }
                } else {
                    // Other failures, such as non-connection errors, never fall back, even if a
                    // local copy exists.
                    UserPointCategoryListResponse.Failure(response.requestFailure)
                }
            }
        }
    }
}
