/*
 * start() asks the system for a foreground service, and onCreate promotes it at once with a
 * low-importance notification. It then registers as a controller observer and waits for the
 * recording to reach NotInitialized before stopping itself. onDestroy cancels that wait and
 * unregisters, and the running flag is true between onCreate and onDestroy.
 */
package pl.norririo.galmelia.recordTrack.service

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
import org.koin.android.ext.android.inject
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState

/**
 * Keeps a recording alive while its screens are gone: a foreground service with a notification
 * that observes the recording (so positions keep coming) until the recording stops.
 */
class RecordTrackService : Service() {

    private val recordTrackController: RecordTrackController by inject()
    /**
     * Main-thread scope, cancelled in onDestroy so the waiting coroutine does not outlive the
     * service.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = true
        // A service started with startForegroundService must call startForeground soon, so this
        // comes first.
        startForeground(NOTIFICATION_ID, notification())
        // Paired with observerRemoved in onDestroy.
        recordTrackController.observerAdded()
        scope.launch {
            // Suspends until the flow emits a NotInitialized state, which marks the recording as
            // ended.
            recordTrackController.observeRecordingState.first { it is RecordingState.NotInitialized }
            stopSelf()
        }
    }

    /**
     * START_STICKY asks the system to recreate the service if it kills it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        scope.cancel()
        recordTrackController.observerRemoved()
        running = false
        super.onDestroy()
    }

    private fun notification(): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating the channel on each start is harmless; for an existing id the platform only
        // updates its name.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(pl.norririo.galmelia.coreAndroid.R.string.recording), NotificationManager.IMPORTANCE_LOW))
        return Notification.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setContentTitle(getString(pl.norririo.galmelia.coreAndroid.R.string.recording))
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val CHANNEL = "recording"
        private const val NOTIFICATION_ID = 1011
        /**
         * Volatile, so a read on any thread sees the latest write.
         */
        @Volatile private var running = false

        fun isServiceRunning(): Boolean = running

        /**
         * Calling this while the service runs does not create a second instance; onStartCommand
         * runs again.
         */
        fun start(context: Context) {
            context.startForegroundService(Intent(context, RecordTrackService::class.java))
        }
    }
}
