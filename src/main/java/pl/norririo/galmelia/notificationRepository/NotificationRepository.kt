/*
 * Backend access to notifications and push registration.
 */
package pl.norririo.galmelia.notificationRepository

import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.coreAndroid.model.NotificationId
import pl.norririo.galmelia.notificationRepository.model.Device
import pl.norririo.galmelia.notificationRepository.response.NotificationResponse
import pl.norririo.library.coroutinePush.networking.PushApiResponse

/** The signed-in user's notifications on the backend, and the phone's push registration. */
interface NotificationRepository {
    suspend fun registerDevice(device: Device): PushApiResponse
    suspend fun getNotifications(page: Int, onlyNotRead: Boolean): NotificationResponse
    /**
     * Marking a single notification is not suspending.
     */
    fun markAsRead(notificationId: NotificationId)
    /**
     * Marks as read the notifications for a route.
     */
    suspend fun markAsRead(galmeliaRouteId: GalmeliaRouteId)
}
