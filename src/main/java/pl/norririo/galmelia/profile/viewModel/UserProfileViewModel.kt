/*
 * Loads a user's profile and follows or unfollows that user, turning each outcome into results
 * (sendResult) or one-off events (sendEvent) on the StateModel base. Each public method runs its
 * body through launch. The id given to load is kept so that a successful follow or unfollow
 * reloads that profile. Follow and unfollow first require a logged-in session.
 */
package pl.norririo.galmelia.profile.viewModel

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.profile.UserId
import pl.norririo.galmelia.profile.domain.UserProfileRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class UserProfileViewModel(
    private val userProfileRepository: UserProfileRepository,
    private val currentUserStorage: CurrentUserStorage
) : StateModel<UserProfileViewState, UserProfileViewResult, UserProfileViewEvent>(UserProfileViewState()) {

    /**
     * Set only by load with a non-null id. Until then it is null, so a follow before any load
     * reloads with null and gets an error result.
     */
    private var loadedUserId: UserId? = null

    fun load(userId: UserId?) = launch {
        sendResult(UserProfileViewResult.ShowLoading)
        if (userId == null) {
            // A null id gives an error result after ShowLoading, and the repository is never
            // called.
            sendResult(UserProfileViewResult.ErrorOccurred(HttpError.Unknown(IllegalStateException("UserId cannot be null"))))
            return@launch
        }

        // Stored before the request, so a later reload targets this id even if this load fails.
        loadedUserId = userId

        @Suppress("DuplicatedCode")
        userProfileRepository.getUser(userId).onSuccess {
            sendResult(UserProfileViewResult.ProfileLoaded(it))
        }.onFailure {
            sendResult(UserProfileViewResult.ErrorOccurred(it))
        }
    }

    /**
     * Passes the count straight through as a result, with no repository call.
     */
    fun updateTotalTrips(totalTrips: Int) = launch {
        sendResult(UserProfileViewResult.TotalRoutesLoaded(totalTrips))
    }

    fun followUser(userId: UserId?) = launch {
        if (userId == null) {
            sendEvent(UserProfileViewEvent.FollowFailure)
            return@launch
        }

        sendResult(UserProfileViewResult.ShowLoading)

        // This check runs after ShowLoading, so the not-signed-in path must send HideLoading
        // itself.
        if (!currentUserStorage.currentUserSession.isLoggedIn()) {
            sendResult(UserProfileViewResult.HideLoading)
            sendEvent(UserProfileViewEvent.NotSignedIn)
            return@launch
        }

        @Suppress("DuplicatedCode")
        userProfileRepository.followUser(userId)
            .onSuccess {
                // Reloads the profile last passed to load, which may differ from userId. Loading
                // is not hidden here because the reload sends its own results.
                load(loadedUserId)
                sendEvent(UserProfileViewEvent.FollowSuccessful)
            }
            .onFailure {
                sendResult(UserProfileViewResult.HideLoading)
                sendEvent(UserProfileViewEvent.FollowFailure)
            }
    }

    fun unfollowUser(userId: UserId?) = launch {
        if (userId == null) {
            sendEvent(UserProfileViewEvent.UnfollowFailure)
            return@launch
        }

        sendResult(UserProfileViewResult.ShowLoading)

        if (!currentUserStorage.currentUserSession.isLoggedIn()) {
            sendResult(UserProfileViewResult.HideLoading)
            sendEvent(UserProfileViewEvent.NotSignedIn)
            return@launch
        }

        @Suppress("DuplicatedCode")
        userProfileRepository.unfollowUser(userId)
            .onSuccess {
                // Same reload-then-event order as a successful follow.
                load(loadedUserId)
                sendEvent(UserProfileViewEvent.UnfollowSuccessful)
            }
            .onFailure {
                sendResult(UserProfileViewResult.HideLoading)
                sendEvent(UserProfileViewEvent.UnfollowFailure)
            }
    }
}
