/*
 * Profile screen events: a comment tap with an optional route id and a notification id, or
 * sign-out.
 */
package pl.norririo.galmelia.userAccount.userProfile.viewData

import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.coreAndroid.model.NotificationId

sealed class MyProfileViewEvent {
    class OnCommentClick(val routeId: GalmeliaRouteId?, val notificationId: NotificationId) : MyProfileViewEvent()
    object OnSignedOut : MyProfileViewEvent()
}
