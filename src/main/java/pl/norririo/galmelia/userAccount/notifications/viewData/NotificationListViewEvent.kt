package pl.norririo.galmelia.userAccount.notifications.viewData

import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.coreAndroid.model.NotificationId

sealed class NotificationListViewEvent {
    /** A tapped entry: its route to open (none for a removed route) and the notification read. */
    class OnCommentClick(galmeliaRouteId: GalmeliaRouteId?, val notificationId: NotificationId) : NotificationListViewEvent() {
        val routeId: GalmeliaRouteId? = galmeliaRouteId
    }
}
