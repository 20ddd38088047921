/*
 * Keeps a foreground service running while offline map downloads are in progress, and mirrors each
 * download session in its own notification. Each start command shows a group notification and
 * enters the foreground. It then looks up the map name and its download session in a coroutine
 * tied to the service lifecycle. A session that is found gets a listener that turns its preparing,
 * progress, extraction, error and cancel events into notification updates. A counter shared by all
 * start commands tracks how many sessions are being observed, and the service stops itself once no
 * session remains.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapDownloadNotification

import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Bundle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.library.androidUtilsLibrary.startForegroundCompat
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.MapDownloadResult
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession.DownloadSessions
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession.MapDownloadListener
import pl.norririo.galmelia.offlineMapsPresentation.extensions.getMapId
import pl.norririo.galmelia.offlineMapsPresentation.extensions.putMapId
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository

class MapDownloadService : LifecycleService() {

    private val sessions: DownloadSessions by inject()
    private val repository: MapRepository by inject()
    private val eventsLogger: EventsLogger by inject()
    /**
     * Raised when a session is found and lowered when it ends by finishing extraction, failing
     * with a non-cancellation error or being cancelled.
     */
    private val atomicInteger = AtomicInteger(0)

    companion object {
        // Puts the map id into the intent extras, where onStartCommand reads it back with
        // getMapId.
        fun start(context: Context, mapId: MapId) {
            val extras = Bundle().putMapId(mapId)
            val intent = Intent(context, MapDownloadService::class.java)
            intent.putExtras(extras)
            context.startService(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        log(eventsLogger)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val mapId = intent?.extras?.getMapId() ?: MapId(0L, "")
        val notification = MapDownloadNotification(this, mapId)
        val (groupNotification, notificationId) = notification.showGroup()
        // Foreground starts before any suspending work, so the group notification is already up
        // while the name and session are looked up.
        startForegroundCompat(notificationId, groupNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        lifecycleScope.launch {
            lookForDownloadSession(mapId, notification)
        }

        // START_NOT_STICKY means the system does not recreate the service with a null intent after
        // the process is killed.
        return START_NOT_STICKY
    }

    private suspend fun lookForDownloadSession(
        mapId: MapId,
        notification: MapDownloadNotification,
    ) {
        // With no map name, no session lookup happens, and the service stops only when no session
        // from an earlier start command is still observed.
        repository.findMapName(mapId)
            ?.let { mapName ->
                notification.showName(mapName)
                // A found session ends the search, and its listener decides from then on when the
                // service stops.
                if (findAndObserveSession(mapId, notification)) return
                waitAndTryAgain(mapId, notification)
            } ?: run { if (atomicInteger.get() <= 0) stopService() }
    }

    private suspend fun waitAndTryAgain(mapId: MapId, notification: MapDownloadNotification) {
        // 1000 ms is the only retry. If the session is still missing after it, the service stops
        // unless other sessions are still observed.
        delay(1000)
        // On a second miss the service stops only if the counter shows no other observed session,
        // for example 0 but not 1.
        if (!findAndObserveSession(mapId, notification) && atomicInteger.get() <= 0) {
            stopService()
        }
    }

    private fun findAndObserveSession(
        mapId: MapId,
        notification: MapDownloadNotification,
    ): Boolean {
        val session = sessions.findSession(mapId)
        // The counter is raised before the listener is added, so any finishing callback decrements
        // a count that already includes this session.
        if (session != null) atomicInteger.incrementAndGet()
        session?.addListener(object : MapDownloadListener {
            override fun onDownloadFinished(mapDownloadResult: MapDownloadResult) {
                // A finished download is followed by extraction, so the counter is not lowered
                // here but only in onExtractFinished.
                notification.showIndeterminateProgress(getString(R.string.file_extracting))
            }

            override fun onExtractFinished() {
                notification.showFinished(getString(R.string.finished2))
                onMapDownloadFinished()
            }

            override fun onError(requestFailure: Throwable) {
                // Coroutine cancellation is neither shown as a failure nor counted as a finished
                // session.
                if (RequestFailure(requestFailure).coroutineCancellation.not()) {
                    notification.showFinished(getString(R.string.map_could_not_be_downloaded))
                    onMapDownloadFinished()
                }
            }

            override fun onCancelled() {
                // A cancelled download has its notification removed instead of getting a final
                // message.
                notification.remove()
                onMapDownloadFinished()
            }

            override fun onPreparing() {
                notification.showIndeterminateProgress(getString(R.string.preparing))
            }

            override fun onProgressChanged(progress: Int) {
                notification.showProgress(progress, getString(R.string.downloads))
            }
        })

        return session != null
    }

    private fun onMapDownloadFinished() {
        // decrementAndGet returns the new value: with two observed sessions, the first end leaves
        // 1 and the service keeps running, and the second leaves 0 and stops it.
        if (atomicInteger.decrementAndGet() <= 0) stopService()
    }

    private fun stopService() {
        // runCatching swallows any exception from stopForeground, so stopSelf still runs.
        runCatching { stopForeground(true) }
        stopSelf()
    }
}
