package pl.norririo.galmelia.coreAndroid.notifications

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import pl.norririo.galmelia.core.model.GalmeliaRouteId

/** Tells the notification lists that the user's notifications changed. */
interface NotificationStatePublisher {
    fun reloadNotifications()
    fun removeNotificationsForRoute(galmeliaRouteId: GalmeliaRouteId)
}

/** Emits each time the notification lists should load again. */
interface NotificationStateListener {
    fun refreshNotificationListener(): Flow<Unit>
}

/** One instance serves as both sides, so what is published reaches every listener. */
class NotificationState : NotificationStatePublisher, NotificationStateListener {
    private val refresh = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun reloadNotifications() {
        refresh.tryEmit(Unit)
    }

    override fun removeNotificationsForRoute(galmeliaRouteId: GalmeliaRouteId) {
        refresh.tryEmit(Unit)
    }

    override fun refreshNotificationListener(): Flow<Unit> = refresh
}
