package pl.norririo.galmelia.userAccount.notifications.viewData

import androidx.paging.PagedList
import pl.norririo.galmelia.notificationRepository.model.Notification
import pl.norririo.library.httpClient.error.HttpError

/** Each result gives the next state from the last; at most one of loading, success and error holds. */
sealed class NotificationListViewResult {
    abstract fun toViewState(reducedState: NotificationListViewState): NotificationListViewState

    object Loading : NotificationListViewResult() {
        override fun toViewState(reducedState: NotificationListViewState) =
            reducedState.copy(loading = true, showSuccess = false, showError = false)
    }

    object Success : NotificationListViewResult() {
        override fun toViewState(reducedState: NotificationListViewState) =
            reducedState.copy(loading = false, showSuccess = true, showError = false)
    }

    class Failure(private val throwable: HttpError) : NotificationListViewResult() {
        override fun toViewState(reducedState: NotificationListViewState) =
            reducedState.copy(loading = false, showSuccess = false, showError = true, error = throwable)
    }

    class SetItems(private val items: PagedList<Notification>) : NotificationListViewResult() {
        override fun toViewState(reducedState: NotificationListViewState) = reducedState.copy(list = items)
    }
}
