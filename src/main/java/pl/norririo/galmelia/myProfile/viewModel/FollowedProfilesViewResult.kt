/*
 * Reducers that turn each loading step into a new view state by copying the previous one, so any
 * field a result does not set, such as profiles, carries over unchanged.
 */
package pl.norririo.galmelia.myProfile.viewModel

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.profile.UserProfile

sealed class FollowedProfilesViewResult : ViewResult<FollowedProfilesViewState> {

    /**
     * Keeps the last loaded profiles in state, so a failure after a successful load leaves the old
     * list next to the error.
     */
    class ErrorOccurred(private val httpError: HttpError) : FollowedProfilesViewResult() {
        override fun toViewState(previousState: FollowedProfilesViewState): FollowedProfilesViewState {
            return previousState.copy(
                isLoading = false,
                showError = true,
                showSuccess = false,
                httpError = httpError,
            )
        }
    }

    class ProfilesLoaded(private val profiles: List<UserProfile>) : FollowedProfilesViewResult() {
        override fun toViewState(previousState: FollowedProfilesViewState): FollowedProfilesViewState {
            return previousState.copy(
                isLoading = false,
                showError = false,
                showSuccess = true,
                httpError = null,
                profiles = profiles,
            )
        }
    }

    /**
     * Clears the error and success flags but leaves profiles alone, so a reload keeps the previous
     * list while loading is shown.
     */
    data object ShowLoading : FollowedProfilesViewResult() {
        override fun toViewState(previousState: FollowedProfilesViewState): FollowedProfilesViewState {
            return previousState.copy(
                isLoading = true,
                showError = false,
                showSuccess = false,
                httpError = null,
            )
        }
    }

}
