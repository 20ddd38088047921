package pl.norririo.galmelia.userAccount.notifications

import kotlinx.coroutines.CoroutineScope
import pl.norririo.galmelia.coreAndroid.list.pagedList.BaseDataSource
import pl.norririo.galmelia.notificationRepository.NotificationRepository
import pl.norririo.galmelia.notificationRepository.model.Notification
import pl.norririo.galmelia.notificationRepository.response.NotificationResponse

/** Pages of the signed-in user's notifications, read and unread; the server counts pages from 1. */
internal class NotificationDataSource(
    scope: CoroutineScope,
    private val notificationRepository: NotificationRepository,
) : BaseDataSource<Notification>(scope, PAGE_SIZE) {

    override suspend fun loadFirstPage() = loadPage(0)

    override suspend fun loadPage(page: Int): LoadingState<Notification> =
        when (val response = notificationRepository.getNotifications(page + 1, onlyNotRead = false)) {
            is NotificationResponse.Success -> LoadingState.Success(response.notifications, response.totalSize)
            is NotificationResponse.Failure -> LoadingState.Failure(response.error)
        }

    companion object {
        const val PAGE_SIZE = 20
    }
}
