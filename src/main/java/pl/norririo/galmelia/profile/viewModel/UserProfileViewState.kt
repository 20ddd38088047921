/*
 * Holds what the profile screen shows; default starts with every flag false and no error or
 * profile, and results copy it forward.
 */
package pl.norririo.galmelia.profile.viewModel

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.profile.UserProfileDetail

data class UserProfileViewState(
    val isLoading: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val httpError: HttpError? = null,
    val userProfileDetail: UserProfileDetail? = null,
) {
    companion object {
        val default = UserProfileViewState()
    }
}
