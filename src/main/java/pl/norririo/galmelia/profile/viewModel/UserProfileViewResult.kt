/*
 * Maps each profile-loading event onto a new UserProfileViewState by copying the previous state,
 * so any field a result does not set carries over unchanged. The profile and its route count
 * arrive as separate results and are merged. HideLoading picks success or error from whether a
 * profile has been stored.
 */
package pl.norririo.galmelia.profile.viewModel

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.profile.UserProfileDetail

sealed class UserProfileViewResult: ViewResult<UserProfileViewState> {

    data object ShowLoading : UserProfileViewResult() {
        override fun toViewState(
            previousState: UserProfileViewState
        ): UserProfileViewState = previousState.copy(
            isLoading = true,
            showSuccess = false,
            showError = false,
            httpError = null,
        )
    }

    class ProfileLoaded(
        private val profile: UserProfileDetail
    ) : UserProfileViewResult() {
        override fun toViewState(
            previousState: UserProfileViewState
        ): UserProfileViewState {
            return previousState.copy(
                isLoading = false,
                showSuccess = true,
                showError = false,
                httpError = null,
                userProfileDetail = profile.copy(
                    totalRoutes = previousState.userProfileDetail?.totalRoutes
                )
            )
        }
    }

    class TotalRoutesLoaded(
        private val totalRoutes: Int
    ) : UserProfileViewResult() {
        override fun toViewState(
            previousState: UserProfileViewState
        ): UserProfileViewState = previousState.copy(
            userProfileDetail = previousState.userProfileDetail?.copy(
                totalRoutes = totalRoutes
            )
        )
    }

    data object HideLoading : UserProfileViewResult() {
        /**
         * Example: after ShowLoading with no profile stored, this yields showSuccess false and
         * showError true, while httpError keeps its previous value.
         */
        override fun toViewState(
            previousState: UserProfileViewState
        ): UserProfileViewState = previousState.copy(
            isLoading = false,
            showSuccess = previousState.userProfileDetail != null,
            showError = previousState.userProfileDetail == null,
        )
    }

    class ErrorOccurred(
        private val httpError: HttpError
    ) : UserProfileViewResult() {
        override fun toViewState(
            previousState: UserProfileViewState
        ): UserProfileViewState = previousState.copy(
            isLoading = false,
            showSuccess = false,
            showError = true,
            httpError = httpError,
        )
    }

}
