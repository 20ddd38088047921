/*
 * Drives the followed-profiles screen: load streams the repository's followed users into state
 * through results, while unfollowProfile reports its outcome only as a one-shot event. Unfollowing
 * never sends a result itself, so the list changes only when the observation started by load emits
 * again.
 */
package pl.norririo.galmelia.myProfile.viewModel

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import kotlinx.coroutines.Job
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.galmelia.myProfile.viewModel.FollowedProfilesViewEvent.UnfollowFailure
import pl.norririo.galmelia.myProfile.viewModel.FollowedProfilesViewEvent.UnfollowSuccessful
import pl.norririo.galmelia.myProfile.viewModel.FollowedProfilesViewResult.ErrorOccurred
import pl.norririo.galmelia.myProfile.viewModel.FollowedProfilesViewResult.ProfilesLoaded
import pl.norririo.galmelia.myProfile.viewModel.FollowedProfilesViewResult.ShowLoading
import pl.norririo.galmelia.profile.UserId
import pl.norririo.galmelia.profile.domain.UserProfileRepository

class FollowedUsersViewModel(
    private val userProfileRepository: UserProfileRepository
) : StateModel<FollowedProfilesViewState,
        FollowedProfilesViewResult,
        FollowedProfilesViewEvent>(
    FollowedProfilesViewState()
) {

    /**
     * Holds the running observation so a later load can cancel it; without this, two collectors
     * could both write state.
     */
    private var observeUsersJob: Job? = null

    fun load(): Job {
        // The safe call makes the first load a no-op here, and cancelling before launching keeps
        // only the newest observation active.
        observeUsersJob?.cancel()
        return launch {
            sendResult(ShowLoading)
            userProfileRepository.observeFollowedUsers()
                .collect { usersListResult ->
                    usersListResult.onSuccess { users ->
                        sendResult(ProfilesLoaded(users))
                    }
                    // Each emitted result runs exactly one of the two callbacks, so a failure
                    // emission shows the error but keeps the last successful list.
                    usersListResult.onFailure { error ->
                        sendResult(ErrorOccurred(error))
                    }
                }
        }.also { job ->
            observeUsersJob = job
        }
    }

    fun unfollowProfile(
        id: UserId,
    ): Job {
        // These jobs are not tracked or cancelled, so overlapping unfollow calls each run and each
        // send their own event.
        return launch {
            userProfileRepository.unfollowUser(
                userId = id,
            ).onSuccess {
                sendEvent(UnfollowSuccessful)
            }.onFailure {
                sendEvent(UnfollowFailure)
            }
        }
    }

}
