/*
 * Immutable screen state for the followed-profiles list; results build each new value by copy, and
 * default is the all-defaults instance with no flags set and an empty list.
 */
package pl.norririo.galmelia.myProfile.viewModel

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.profile.UserProfile

data class FollowedProfilesViewState(
    val isLoading: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val httpError: HttpError? = null,
    val profiles: List<UserProfile> = listOf(),
) {

    companion object {
        val default: FollowedProfilesViewState = FollowedProfilesViewState()
    }

}
