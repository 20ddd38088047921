/*
 * Profile screen state. It starts as loading with no items or error, and the result classes derive
 * every later state from it.
 */
package pl.norririo.galmelia.userAccount.userProfile.viewData

import androidx.paging.PagedList
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.notificationRepository.model.Notification

data class MyProfileViewState(
    val isLoading: Boolean = true, val showSuccess: Boolean = false, val showError: Boolean = false,
    val error: HttpError? = null, val items: PagedList<Notification>? = null
)
