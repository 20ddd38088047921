/*
 * Mirrors the progress of map-region download sessions onto notifications from a foreground
 * service, and stops the service once no observed session remains. Each start command reads a
 * region id from the intent extras and enters the foreground with a data-sync notification. It
 * then launches a coroutine in the lifecycle scope that loads the region's display name and looks
 * up that region's session in the injected sessions registry, retrying once. A listener attached
 * to a found session moves the notification through the preparing, progress, extracting and
 * finished states. An atomic counter is shared between start commands and listener callbacks, and
 * stopping happens when it falls to zero or below.
 */
package pl.norririo.galmelia.vectorTiles.download

import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Bundle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.library.androidUtilsLibrary.startForegroundCompat
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.offlineMaps.download.sessions.VectorTilesDownloadListener
import pl.norririo.galmelia.offlineMaps.download.sessions.VectorTilesDownloadSessions
import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionAreasRepository
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionDownloadResult
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionType
import pl.norririo.galmelia.vectorTilesDomain.area.getRegionId
import pl.norririo.galmelia.vectorTilesDomain.area.putRegionId

class VectorTilesDownloadService: LifecycleService() {
    companion object {
        /**
         * Puts the region id into the intent extras; onStartCommand reads it back with getRegionId
         * and moves the service into the foreground.
         */
        fun start(context: Context, regionId: RegionId) {
            val bundle = Bundle().putRegionId(regionId)
            val intent = Intent(context, VectorTilesDownloadService::class.java)
            intent.putExtras(bundle)
            context.startService(intent)
        }
    }

    private val regionAreasRepository: RegionAreasRepository by inject()
    private val sessions: VectorTilesDownloadSessions by inject()

    private val eventsLogger: EventsLogger by inject()
    private val logger: GalmeliaLogger by inject()

    // Number of download sessions currently being observed
    private val atomicInteger = AtomicInteger(0)

    override fun onCreate() {
        super.onCreate()
        log(eventsLogger)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Without an intent or extras, this falls back to province region id 0, so a foreground
        // notification is still shown before the lookup runs.
        val regionId = intent?.extras?.getRegionId() ?: RegionId(0, RegionType.Province)
        val notification = VectorTilesDownloadNotification(this, regionId)
        val (foregroundNotification, foregroundId) = notification.showGroup()
        // Runs synchronously before the coroutine is launched, so the service is in the foreground
        // whether or not a session is found later.
        startForegroundCompat(foregroundId, foregroundNotification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)

        lifecycleScope.launch {
            lookForDownloadSession(regionId, notification)
        }

        // The system will not recreate this service after killing it, so observation lasts only as
        // long as this process.
        return START_NOT_STICKY
    }

    private suspend fun lookForDownloadSession(regionId: RegionId, notification: VectorTilesDownloadNotification) {
        // The name is shown before the session search, so the notification is labelled even when
        // no session turns up.
        loadNameForRegion(regionId)?.let {
            notification.showName(it)
        }
        if (findAndObserveSession(regionId, notification)) return

        waitAndTryAgain(regionId, notification)
    }

    /**
     * Scans every region area and keeps the last match, since the loop never breaks. Country
     * entries are searched through their nested areas or provinces, and single-province entries
     * are compared by their own id. Returns null when the areas state has no first component or
     * nothing matches.
     */
    private suspend fun loadNameForRegion(regionId: RegionId): String? {
        val regionAreas = regionAreasRepository.getAreasState().component1()?.regionAreas
        var name: String? = null
        regionAreas?.forEach{ regionArea ->
            when(regionArea) {
                is DownloadableRegionArea.DownloadableCountry -> {
                    regionArea.areas.forEach {
                        if (it.id == regionId) {
                            name = it.name
                        }
                    }
                }
                is RegionArea.Country -> {
                    regionArea.provinces.forEach {
                        if (it.id == regionId) {
                            name = it.name
                        }
                    }
                }
                is DownloadableRegionArea.DownloadableOneProvinceCountry -> {
                    if (regionArea.id == regionId) {
                        name = regionArea.name
                    }
                }
                is RegionArea.OneProvinceCountry -> {
                    if (regionArea.id == regionId) {
                        name = regionArea.name
                    }
                }
                is DownloadableRegionArea.DownloadableProvince -> {
                    if (regionArea.id == regionId) {
                        name = regionArea.name
                    }
                }
                is RegionArea.Province -> {
                    if (regionArea.id == regionId) {
                        name = regionArea.name
                    }
                }
            }
        }
        return name
    }

    private suspend fun waitAndTryAgain(regionId: RegionId, notification: VectorTilesDownloadNotification) {
        // A single retry one second later; if the session is still not found and no other session
        // is observed, the service stops.
        delay(1000)
        if (findAndObserveSession(regionId, notification)) return

        // Another start command may already be observing a session, so the service stops only when
        // the counter shows none.
        if (atomicInteger.get() <= 0) {
            stopService()
        }
    }

    /**
     * Returns true only when a session exists, and only then increments the counter, so each found
     * session is balanced by exactly one later onMapDownloadFinished call from its listener.
     */
    private fun findAndObserveSession(regionId: RegionId, notification: VectorTilesDownloadNotification): Boolean {
        val session = sessions.findSession(regionId)
        if (session != null) {
            atomicInteger.incrementAndGet()
        }
        session?.addListener(object: VectorTilesDownloadListener {
            override fun onPreparing() {
                notification.showIndeterminateProgress(getString(R.string.downloads))
            }

            override fun onProgressChanged(progress: Int) {
                notification.showProgress(progress,  getString(R.string.downloads))
            }

            override fun onDownloadFinished(regionDownloadResult: RegionDownloadResult) {
                notification.showExtracting(getString(R.string.file_extracting))
            }

            override fun onExtractFinished(regionDownloadResult: RegionDownloadResult) {
                notification.showDownloadingFinished(getString(pl.norririo.library.translationsLibrary.R.string.finished))
                onMapDownloadFinished()
            }

            override fun onError(httpError: HttpError?) {
                if (httpError != null) {
                    logger.sendError("VectorTiles", httpError)
                }
                // Only an Unknown error whose cause is not a coroutine cancellation ends the
                // observation. Other errors are logged when non-null, but the notification and the
                // counter stay unchanged.
                val exception = (httpError as? HttpError.Unknown)?.cause
                if (exception != null && !RequestFailure(exception).coroutineCancellation) {
                    notification.showDownloadingFinished(getString(R.string.downloading_error))
                    onMapDownloadFinished()
                }
            }

            // A cancelled download drops its notification entirely instead of showing a final
            // state, and still counts as finished.
            override fun onCancelled() {
                notification.remove()
                onMapDownloadFinished()
            }
        })
        return session != null
    }

    private fun onMapDownloadFinished() {
        // With two observed sessions, the first finish takes the count from 2 to 1 and the service
        // keeps running; the second finish takes it to 0 and stops the service.
        val number = atomicInteger.decrementAndGet()
        if (number <= 0) {
            stopService()
        }
    }

    private fun stopService() {
        // Any exception from stopForeground is swallowed, so stopSelf is still reached.
        kotlin.runCatching { stopForeground(true) }
        stopSelf()
    }
}
