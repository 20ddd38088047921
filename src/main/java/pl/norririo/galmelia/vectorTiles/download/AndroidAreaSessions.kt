/*
 * Keeps vector-tile download sessions per region and turns their listener callbacks into
 * AreaSessionsResult events on one shared flow. Starting, batch starting and restoring each put a
 * session into currentSessions and then attach a listener through the sessions registry. That
 * listener emits events and also forwards them to the observer when the observer holds the same
 * region. Cancelling deletes the region's zip in both the claimed and data directories of the
 * current user, cancels the session and forgets it. The three starting methods all return the same
 * resultChannel, so a collector receives events for every region.
 */
package pl.norririo.galmelia.vectorTiles.download

import android.app.Application
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionAreasState
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionDownloadResult
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionType
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.AreaSessions
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.AreaSessionsResult
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.vectorTilesDomain.download.notification.VectorTilesDownloadListener
import pl.norririo.galmelia.vectorTilesDomain.download.notification.VectorTilesDownloadSession
import pl.norririo.galmelia.vectorTilesDomain.download.notification.VectorTilesDownloadSessions

class AndroidAreaSessions(
    private val application: Application,
    private val vectorTilesDownloadController: VectorTilesDownloadController,
    private val downloadSessions: VectorTilesDownloadSessions,
    private val currentUserStorage: CurrentUserStorage
) : AreaSessions {

    /**
     * Holds one region and its listener; callbacks for any other region are not forwarded to it.
     */
    private var observer: Pair<RegionId, VectorTilesDownloadListener>? = null
    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, and emit
     * suspends until the collectors take it.
     */
    private val resultChannel = MutableSharedFlow<AreaSessionsResult>()
    /**
     * Assigning an id that is already present replaces its entry.
     */
    private val currentSessions = mutableMapOf<RegionId, VectorTilesDownloadSession>()

    override suspend fun restore(scope: CoroutineScope, regionAreasState: RegionAreasState): Flow<AreaSessionsResult> {
        // Sessions whose region is absent from regionAreasState are skipped by the early return in
        // restoreDownloadSession.
        downloadSessions.currentSessions.forEach { downloadSession ->
            restoreDownloadSession(scope, downloadSession, regionAreasState)
        }
        return resultChannel
    }

    override suspend fun startDownloadSession(scope: CoroutineScope, regionArea: RegionArea): Flow<AreaSessionsResult> {
        // startSession finds the session through downloadSessions.findSession, so a listener is
        // attached only if the controller's new session is registered there.
        currentSessions[regionArea.id] = vectorTilesDownloadController.createDownloadSession(regionArea)
        startSession(regionArea.id, scope)
        return resultChannel
    }

    override suspend fun startDownloadSessions(
        scope: CoroutineScope,
        regionAreas: List<RegionArea>
    ): Flow<AreaSessionsResult> {
        vectorTilesDownloadController.createDownloadSessions(regionAreas).forEach { downloadSession ->
            currentSessions[downloadSession.regionId] = downloadSession
            startSession(downloadSession.regionId, scope)
        }
        return resultChannel
    }

    override suspend fun cancelDownloadSession(regionId: RegionId) {
        clearDownloadSession(regionId)
    }

    override suspend fun cancelDownloadSessions(regionIds: List<RegionId>) {
        regionIds.forEach { regionId -> clearDownloadSession(regionId) }
    }

    private fun clearDownloadSession(regionId: RegionId) {
        // Without a signed-in user the id falls back to 0, so the paths resolve to user 0's
        // directories.
        val currentUserId = currentUserStorage.currentUserSession.userIdOrNull ?: 0
        val claimVectorTilesDirectory = ApplicationConstants.getVectorTilesClaimedDirectory(application, currentUserId)
        val vectorTilesDirectory = ApplicationConstants.getVectorTilesDataDirectory(application, currentUserId)
        val claimVectorTilesForRegionFile = File(claimVectorTilesDirectory, "${regionId.rawValue}.zip")
        val vectorTilesForRegionFile = File(vectorTilesDirectory, "${regionId.rawValue}.zip")

        // deleteRecursively also removes a plain file, so a zip at either path is removed.
        if (claimVectorTilesForRegionFile.exists()) claimVectorTilesForRegionFile.deleteRecursively()
        if (vectorTilesForRegionFile.exists()) vectorTilesForRegionFile.deleteRecursively()
        // If the region has no entry, the session cancel is skipped, but the controller is still
        // told to cancel and the remove is a no-op.
        currentSessions[regionId]?.cancel()
        vectorTilesDownloadController.cancelSession(regionId)
        currentSessions.remove(regionId)
    }

    private suspend fun restoreDownloadSession(
        scope: CoroutineScope,
        downloadSession: VectorTilesDownloadSession,
        regionAreasState: RegionAreasState
    ) {
        val regionId = downloadSession.regionId
        // Countries are top-level entries, while provinces exist only inside Country.provinces.
        // For example, a province id is found only after flattening the provinces of every
        // country.
        val regionArea = when (regionId.regionType) {
            RegionType.Country -> regionAreasState.regionAreas.firstOrNull { it.id == regionId }
            RegionType.Province -> {
                regionAreasState.regionAreas.filterIsInstance<RegionArea.Country>().flatMap { it.provinces }
                    .firstOrNull { it.id == regionId }

            }
        } ?: return

        currentSessions[regionId] = vectorTilesDownloadController.createDownloadSession(regionArea)
        scope.launch {
            // restore returns the flow only after this launch, so DownloadingStarted is held back
            // until at least one collector subscribes; otherwise the emit would be lost.
            resultChannel.subscriptionCount.first { it > 0 }
            resultChannel.emit(AreaSessionsResult.DownloadingStarted(downloadSession.regionId))
        }
        startSession(regionId, scope)
    }

    // Forwards the download session's events to the result flow and to the observer of the same region.
    private suspend fun startSession(regionId: RegionId, scope: CoroutineScope) {
        // If the registry has no session for this id, nothing is attached and this region produces
        // no events.
        downloadSessions.findSession(regionId)?.addListener(object : VectorTilesDownloadListener {
            override fun onPreparing() {
                // The listener methods are plain functions and emit suspends, so each callback
                // launches a coroutine in the caller's scope.
                scope.launch {
                    resultChannel.emit(AreaSessionsResult.DownloadingStarted(regionId))
                    observer?.let {
                        if (it.first == regionId) it.second.onPreparing()
                    }
                }
            }

            // Finishing the download alone reports nothing; completion is signalled only after
            // extraction.
            override fun onDownloadFinished(regionDownloadResult: RegionDownloadResult) {}

            override fun onExtractFinished(regionDownloadResult: RegionDownloadResult) {
                scope.launch {
                    resultChannel.emit(AreaSessionsResult.DownloadingStopped(regionId))
                    observer?.let {
                        // The observer gets onDownloadFinished here, after extraction, while the
                        // flow gets DownloadingStopped.
                        if (it.first == regionId) it.second.onDownloadFinished(regionDownloadResult)
                    }
                }
            }

            override fun onError(httpError: HttpError) {
                scope.launch {
                    resultChannel.emit(AreaSessionsResult.ErrorOccurred(regionId, httpError))
                    observer?.let {
                        if (it.first == regionId) it.second.onError(httpError)
                    }
                }
            }

            override fun onCancelled() {
                scope.launch {
                    resultChannel.emit(AreaSessionsResult.DownloadingCancelled(regionId))
                    observer?.let {
                        if (it.first == regionId) it.second.onCancelled()
                    }
                }
            }

            // Progress goes only to the matching observer and never to resultChannel.
            override fun onProgressChanged(progress: Int) {
                scope.launch {
                    observer?.let {
                        if (it.first == regionId) it.second.onProgressChanged(progress)
                    }
                }
            }
        })
    }
}
