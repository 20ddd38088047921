/*
 * Provides a stand-alone notification repository that never touches the network. Registration
 * always succeeds and both mark-as-read methods do nothing. Listing returns two unread items, one
 * comment and one recommendation, with fixed ids and route ids. This gives a screen both
 * notification types to render without a backend.
 */
package pl.norririo.galmelia.notificationRepository

import pl.norririo.library.coroutinePush.networking.PushApiResponse
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.network.data.CommentId
import pl.norririo.galmelia.coreAndroid.model.NotificationId
import pl.norririo.galmelia.notificationRepository.model.Device
import pl.norririo.galmelia.notificationRepository.model.Notification
import pl.norririo.galmelia.notificationRepository.response.NotificationResponse
import pl.norririo.galmelia.userAccount.user.GalmeliaUser
import java.util.Date

/**
 * No constructor dependencies, so it can be created directly wherever a NotificationRepository is
 * expected.
 */
class TestAllTypesNotificationRepository : NotificationRepository {
    /**
     * The device is not read at all. Every call reports Success.
     */
    override suspend fun registerDevice(device: Device): PushApiResponse {
        return PushApiResponse.Success
    }

    /**
     * Page and onlyNotRead are ignored. Every call returns the same two unread items, stamped with
     * the current time, as page 0 with totalSize 2.
     */
    override suspend fun getNotifications(page: Int, onlyNotRead: Boolean): NotificationResponse =
        listOf(
            Notification.Comment(
                notificationId = NotificationId(1),
                isRead = false,
                title = "Użytkownik test123 skomentował trasę Moja traska przez całą Polskę",
                createDate = Date(),
                author = GalmeliaUser(id = 1, name = "Marian Nowak", nickname = "marian123"),
                commentId = CommentId(1),
                galmeliaRouteId = GalmeliaRouteId(1000)
            ),
            Notification.GalmeliaRecommended(
                notificationId = NotificationId(2),
                isRead = false,
                title = "Twoja trasa Od północy na południe została oznaczona jako Galmelia Polecamy. Gratulacje!",
                createDate = Date(),
                galmeliaRouteId = GalmeliaRouteId(1200),
            )
        ).let { NotificationResponse.Success(notifications = it, page = 0, totalSize = 2) }

    /**
     * Empty body, so marking a route read changes nothing. Later calls to getNotifications still
     * return both items as unread.
     */
    override suspend fun markAsRead(galmeliaRouteId: GalmeliaRouteId) {

    }

    /**
     * Also a no-op. It triggers no reload, unlike the networked version after a successful
     * request.
     */
    override fun markAsRead(id: NotificationId) {
    }
}
