/*
 * Runs an Android lifecycle service that mirrors one or more map download sessions in
 * notifications and stops itself once none is still observed. Each start intent carries a MapId.
 * The service shows a group notification, goes foreground and, in a coroutine, looks up the map
 * name and the matching session in DownloadSessions. A listener on that session updates the
 * notification for preparing, progress, extraction, finish, error and cancel. A shared counter
 * holds how many sessions are observed. Every terminal callback lowers it, and the service stops
 * when it reaches zero.
 */
package pl.norririo.galmelia.offlineMaps.mapDownloadNotification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.library.androidUtilsLibrary.startForegroundCompat
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.domain.map.download.MapDownloadResult
import pl.norririo.galmelia.domain.map.download.downloadMapSession.DownloadSessions
import pl.norririo.galmelia.domain.map.download.downloadMapSession.MapDownloadListener
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMaps.extensions.getMapId
import pl.norririo.galmelia.offlineMaps.extensions.putMapId
import pl.norririo.galmelia.repository.map.MapRepository
import java.util.concurrent.atomic.AtomicInteger

internal class MapDownloadService : LifecycleService() {

    private val sessions: DownloadSessions by inject()
    private val repository: MapRepository by inject()
    private val eventsLogger: EventsLogger by inject()
    /**
     * Number of sessions with a listener attached. For example, two starts raise it to 2; the
     * first finish lowers it to 1 and the service keeps running; the second lowers it to 0 and
     * stops it.
     */
    private val atomicInteger = AtomicInteger(0)

    override fun onCreate() {
        super.onCreate()
        log(eventsLogger)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // With no extras, the fallback MapId(0, "") is looked up like any other id.
        val mapId = intent?.extras?.getMapId() ?: MapId(0, "")

        val notification = MapDownloadNotification(this, mapId)
        val (value, id) = notification.showGroup()
        // The service is made foreground before any suspending lookup, using the id and
        // notification returned by showGroup.
        this@MapDownloadService.startForegroundCompat(id, value, 1)

        lifecycleScope.launch {
            lookForDownloadSession(mapId, notification)
        }
        // START_NOT_STICKY keeps the system from recreating the service with a null intent after
        // it is killed.
        return START_NOT_STICKY
    }

    private suspend fun lookForDownloadSession(
        mapId: MapId,
        notification: MapDownloadNotification
    ) {
        // When no name is found, no session is observed and the service stops here unless other
        // sessions are still observed.
        val mapName: String = repository.findMapName(mapId) ?: run {
            if (atomicInteger.get() <= 0) stopService()
            return
        }
        notification.showName(mapName)

        if (findAndObserveSession(mapId = mapId, notification = notification)) return
        waitAndTryAgain(mapId, notification)
    }

    /**
     * The session may not be registered yet, so the lookup is retried once after one second before
     * the service stops, unless other sessions are still observed.
     */
    private suspend fun waitAndTryAgain(
        mapId: MapId,
        notification: MapDownloadNotification
    ) {
        delay(1000)
        if (findAndObserveSession(mapId, notification).not() && atomicInteger.get() <= 0) stopService()
    }

    private fun findAndObserveSession(
        mapId: MapId,
        notification: MapDownloadNotification
    ): Boolean {
        val session = sessions.findSession(mapId)
        if (session != null) {
            // The counter is raised only when a session exists, so every later terminal callback
            // has a matching increment to undo.
            atomicInteger.incrementAndGet()
        }
        session?.addListener(object : MapDownloadListener {

            override fun onDownloadFinished(mapDownloadResult: MapDownloadResult) {
                // After the download, extraction follows, so progress becomes indeterminate until
                // onExtractFinished.
                val fileExtracting = getString(R.string.file_extracting)
                notification.showIndeterminateProgress(fileExtracting)
            }

            override fun onExtractFinished() {
                val message = getString(R.string.finished2)
                notification.showFinished(message)
                onMapDownloadFinished()
            }

            override fun onError(requestFailure: RequestFailure) {
                // Errors caused by coroutine cancellation change nothing: the notification stays
                // and the counter is not lowered.
                if (requestFailure.coroutineCancellation.not()) {
                    val errorMessage = getString(R.string.map_could_not_be_downloaded)
                    notification.showFinished(errorMessage)
                    onMapDownloadFinished()
                }
            }

            override fun onCancelled() {
                // A cancelled download drops its notification instead of showing a final message.
                notification.remove()
                onMapDownloadFinished()
            }

            override fun onPreparing() {
                val message = getString(R.string.preparing)
                notification.showIndeterminateProgress(message)
            }

            override fun onProgressChanged(progress: Int) {
                val name = getString(R.string.downloads)
                notification.showProgress(progress, name)
            }
        })
        return session != null
    }

    internal fun onMapDownloadFinished() {
        // Called once per observed session from onExtractFinished, onError or onCancelled; the
        // service stops only when the count reaches zero or below.
        val currentValue = atomicInteger.decrementAndGet()
        if (currentValue <= 0) {
            stopService()
        }
    }

    private fun stopService() {
        try {
            // Passing true also removes the foreground notification; any throwable from this call
            // is swallowed so that stopSelf still runs.
            stopForeground(true)
        } catch (p: Throwable) {
        }
        stopSelf()
    }

    companion object {
        fun start(context: Context, mapId: MapId) {
            // The MapId is packed into the extras that onStartCommand reads back with getMapId.
            val args = Bundle().putMapId(mapId)
            val intent = Intent(context, MapDownloadService::class.java)
            intent.putExtras(args)
            context.startService(intent)
        }
    }
}
