package pl.norririo.galmelia.notificationRepository.shownNotifications

import pl.norririo.galmelia.coreAndroid.model.NotificationId

/** The notifications already shown on the phone, so each is shown once. */
class ShownNotificationRepository {
    private val shown = mutableSetOf<NotificationId>()

    @Synchronized
    fun removeShownNotification(id: NotificationId) {
        shown.remove(id)
    }
}
