/*
 * Tracks offline-map region download sessions and publishes each region's latest status as a flow
 * of maps keyed by region id. A session is created through the controller and stored by id, then a
 * listener is attached to the session found in downloadSessions. Listener callbacks post status
 * updates on a single-threaded scope and forward most events to the one registered observer when
 * its region matches. Cancelling deletes the region's zip files, cancels the session and forgets
 * it.
 */
package pl.norririo.galmelia.offlineMaps.download.sessions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pl.norririo.library.architecture.disptacher.DispatcherProvider
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.offlineMaps.download.FileRegionFacade
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionDownloadResult
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.AreaSessions
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.AreaSessionsResult

class DefaultAreaSessions internal constructor(
    private val vectorTilesDownloadController: VectorTilesDownloadController,
    private val downloadSessions: VectorTilesDownloadSessions,
    private val fileRegionFacade: FileRegionFacade
) : AreaSessions {

    // One callback coroutine at a time, in the order the session calls back: on the whole IO pool
    // a session's ExtractingStopped could land before its ExtractingStarted and the row stay busy.
    private val scope = CoroutineScope(DispatcherProvider.IO.limitedParallelism(1))
    /**
     * Only one region's listener gets forwarded callbacks; its onDownloadFinished is called after
     * extraction ends, not when the download ends.
     */
    internal var observer: Pair<RegionId, VectorTilesDownloadListener>? = null
    /**
     * Starts empty and keeps only the latest result per region; cancelling a session does not
     * remove its entry.
     */
    private val resultChannel = MutableStateFlow<Map<RegionId, AreaSessionsResult>>(mapOf())
    /**
     * Starting a region again replaces its stored session under the same id.
     */
    private val currentSessions = mutableMapOf<RegionId, VectorTilesDownloadSession>()
    val mutex = Mutex()

    override fun observeSessions(): Flow<Map<RegionId, AreaSessionsResult>> {
        return resultChannel.asStateFlow().filterNotNull()
    }

    override suspend fun startDownloadSession(regionArea: RegionArea) {
        // Stored before the listener is attached so a cancel issued right after can find the
        // session.
        currentSessions[regionArea.id] = vectorTilesDownloadController.createDownloadSession(regionArea)
        startSession(regionArea.id)
    }

    override suspend fun startDownloadSessions(regionAreas: List<RegionArea>) {
        val sessions = vectorTilesDownloadController.createDownloadSessions(regionAreas)
        sessions.forEach {
            currentSessions[it.regionId] = it
            startSession(it.regionId)
        }
    }

    override suspend fun cancelDownloadSession(regionId: RegionId) {
        clearDownloadSession(regionId)
    }

    override suspend fun cancelDownloadSessions(regionIds: List<RegionId>) {
        regionIds.forEach { clearDownloadSession(it) }
    }

    /**
     * If no session is stored for the id, only the cancel call on it is skipped; the zip files are
     * still deleted and the controller is still asked to cancel.
     */
    private suspend fun clearDownloadSession(regionId: RegionId) {
        fileRegionFacade.deleteZipFilesForRegion(regionId)
        currentSessions[regionId]?.cancel()
        vectorTilesDownloadController.cancelSession(regionId)
        currentSessions.remove(regionId)
    }

    /**
     * Copies the map instead of mutating it, because a StateFlow drops a value equal to the
     * current one. The lock keeps read, copy and emit together, so updates for regions A and B
     * turn {A: started} into {A: started, B: extracting} without one overwriting the other.
     */
    internal suspend fun updateResult(regionId: RegionId, result: AreaSessionsResult) {
        mutex.withLock {
            val map = resultChannel.value.toMutableMap()
            map[regionId] = result
            resultChannel.emit(map)
        }
    }

    private fun startSession(regionId: RegionId) {
        // A null result means no listener is attached, so this region never gets a status.
        val session = downloadSessions.findSession(regionId)
        val listener = object : VectorTilesDownloadListener {
            override fun onPreparing() {
                scope.launch {
                    updateResult(regionId, AreaSessionsResult.DownloadingStarted(regionId))
                    observer?.takeIf { it.first == regionId }?.second?.onPreparing()
                }
            }

            // Two emissions in a row; a slow collector may see only ExtractingStarted, since a
            // StateFlow keeps only its latest value.
            override fun onDownloadFinished(regionDownloadResult: RegionDownloadResult) {
                scope.launch {
                    updateResult(regionId, AreaSessionsResult.DownloadingStopped(regionId))
                    updateResult(regionId, AreaSessionsResult.ExtractingStarted(regionId))
                }
            }

            override fun onExtractFinished(regionDownloadResult: RegionDownloadResult) {
                scope.launch {
                    updateResult(regionId, AreaSessionsResult.ExtractingStopped(regionId))
                    observer?.takeIf { it.first == regionId }
                        ?.second?.onDownloadFinished(regionDownloadResult)
                }
            }

            override fun onError(httpError: HttpError?) {
                scope.launch {
                    updateResult(regionId, AreaSessionsResult.ErrorOccurred(regionId, httpError))
                    observer?.takeIf { it.first == regionId }?.second?.onError(httpError)
                }
            }

            override fun onCancelled() {
                scope.launch {
                    updateResult(regionId, AreaSessionsResult.DownloadingCancelled(regionId))
                    observer?.takeIf { it.first == regionId }?.second?.onCancelled()
                }
            }

            // Progress is forwarded only and never stored in the result map.
            override fun onProgressChanged(progress: Int) {
                scope.launch {
                    observer?.takeIf { it.first == regionId }?.second?.onProgressChanged(progress)
                }
            }
        }

        session?.addListener(listener)
    }
}
