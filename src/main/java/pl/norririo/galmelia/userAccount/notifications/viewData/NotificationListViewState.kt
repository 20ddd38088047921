package pl.norririo.galmelia.userAccount.notifications.viewData

import androidx.paging.PagedList
import pl.norririo.galmelia.notificationRepository.model.Notification
import pl.norririo.library.httpClient.error.HttpError

/** Loading until the first page or error arrives. */
data class NotificationListViewState(
    private val loading: Boolean = true,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val error: HttpError? = null,
    val list: PagedList<Notification>? = null,
) {
    fun isLoading() = loading
}
