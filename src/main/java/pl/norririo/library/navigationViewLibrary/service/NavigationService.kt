/*
 * Keeps navigation running in the background as a foreground service. Creating it shows a
 * low-importance ongoing notification and marks it running. A main-thread coroutine then waits for
 * closeServiceResult on the navigation view controller to emit true, and then stops the service.
 * The companion starts and stops it, and reports whether an instance lies between onCreate and
 * onDestroy.
 */
package pl.norririo.library.navigationViewLibrary.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import pl.norririo.library.navigation.dependencyInjection.NavigationViewModule

/**
 * Keeps navigation alive while its screen is in the background: a foreground service with a
 * notification, until the navigation's controller asks the service to close.
 */
class NavigationService : Service() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = true
        // A service begun through startForegroundService must call startForeground soon after, or
        // the system stops it with an error, so this is done in onCreate.
        startForeground(NOTIFICATION_ID, notification())
        scope.launch {
            NavigationViewModule.getNavigationViewController().closeServiceResult.first { it }
            stopSelf()
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        // Cancelling the scope stops the waiting coroutine along with the service.
        scope.cancel()
        running = false
        super.onDestroy()
    }

    private fun notification(): Notification {
        val title = getString(pl.norririo.library.translationsLibrary.R.string.navigation_started)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists does not make a second one.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_LOW))
        return Notification.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_menu_directions)
            .setContentTitle(title)
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val CHANNEL = "navigation"
        private const val NOTIFICATION_ID = 1012
        @Volatile private var running = false

        fun isRunning(): Boolean = running

        fun startService(context: Context) {
            context.startForegroundService(Intent(context, NavigationService::class.java))
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, NavigationService::class.java))
        }
    }
}
