/*
 * Starts and tracks downloads of vector-tile map regions, with one session per region held in a
 * shared registry. Callers get a session object back at once, and it is registered before any
 * network work begins, so a repeated request for the same region returns the same session instead
 * of starting a second download. Each download runs in its own coroutine whose parent is the
 * session's Job, collects the repository's result flow and passes each state to the session.
 * Terminal states (extract success, failure, forbidden, no internet or any thrown error) report to
 * the session, remove it from the registry and cancel its coroutine.
 */
package pl.norririo.galmelia.offlineMaps.download.sessions

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionAreasRepository
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionDownloadResult
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

class VectorTilesDownloadController(
    private val downloadedSessions: VectorTilesDownloadSessions,
    private val regionAreasRepository: RegionAreasRepository,
) : CoroutineScope {

    /**
     * Root Job of this scope. The outer coroutine of createDownloadSessions is its child, but the
     * per-session download coroutines get their session's Job as parent instead, so they are not
     * children of this one.
     */
    private val job = Job()
    /**
     * Launches that name no dispatcher run on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO


    /**
     * Terminal states remove sessions from the registry, so null here means no download for the
     * region is in progress.
     */
    private fun findSession(regionId: RegionId) = downloadedSessions.findSession(regionId)
    /**
     * Removes the session from the registry and stops its download, so the next create call for
     * this region starts a new download. Its listeners are dropped before the cancel, so a caller
     * that cancelled its session already does not tell them twice.
     */
    fun cancelSession(regionId: RegionId) {
        // Fetched before removal so the session can still be cancelled after it leaves the
        // registry. When none is registered, only the removal runs.
        val session = findSession(regionId)
        downloadedSessions.removeSession(regionId)
        session?.cancel()
    }

    fun createDownloadSessions(areas: List<RegionArea>): List<VectorTilesDownloadSession> {
        // Regions that already have a session are reused as they are, and only the rest get new
        // sessions. Both lookups run before any new session is added.
        val existingSessions = areas.mapNotNull { area -> findSession(area.id) }
        val areasToStart = areas.filter { area ->
            findSession(area.id) == null
        }
        // Keeps each new session's Job by region so that the launch below can make it the parent
        // of that region's coroutine.
        val sessionJobs = mutableMapOf<RegionId, Job>()
        val newSessions = areasToStart.map { area ->
            val job = Job()
            sessionJobs[area.id] = job
            val session = VectorTilesDownloadSession(area.id, job)
            // Registered synchronously, before the launch, so a call that arrives while
            // downloadAreas is still running finds the session and does not start a duplicate.
            downloadedSessions.addSession(session)
            session
        }
        // One coroutine in this scope asks the repository for all new regions at once, then
        // launches a separate download for each strategy it returns.
        launch {
            val strategies = regionAreasRepository.downloadAreas(areasToStart)

            strategies.forEach { (regionId, strategy) ->
                val session = newSessions.find { session -> session.regionId == regionId }!!
                var sessionJob: Job? = null
                // The per-session Job created in the map above becomes the parent of this
                // coroutine, so cancelling the session stops this download.
                sessionJob = launch(Dispatchers.IO + sessionJobs.getValue(session.regionId)) {
                    try {
                        session.onPreparing()
                        strategy.collect { state ->
                            when (state) {
                                is RegionDownloadResult.DownloadSuccess -> {
                                    // The session stays registered here because only
                                    // ExtractSuccess ends a successful download.
                                    session.onDownloadFinished(state)
                                }

                                is RegionDownloadResult.ExtractSuccess -> {
                                    session.onExtractFinished(state)
                                    // The session is unregistered and its own coroutine cancelled,
                                    // which ends the collect. The CancellationException that
                                    // follows is rethrown, not reported as an error.
                                    downloadedSessions.removeSession(session.regionId)
                                    sessionJob?.cancel()
                                }

                                is RegionDownloadResult.ProgressChanged -> {
                                    val bytesSentTotal = state.bytesSentTotal
                                    // Truncated percentage of the total: 512 of 2048 bytes gives
                                    // 25. A content length of zero reports 0 rather than dividing
                                    // by zero.
                                    val progress = if (state.contentLength.toInt() != 0) {
                                        ((bytesSentTotal.toDouble() / state.contentLength) * 100).toInt()
                                    } else {
                                        0
                                    }
                                    session.onProgressChanged(progress)
                                }

                                is RegionDownloadResult.Failure -> {
                                    session.onError(state.httpError)
                                    downloadedSessions.removeSession(session.regionId)
                                    sessionJob?.cancel()
                                }

                                RegionDownloadResult.Forbidden -> {
                                    session.onError(
                                        IllegalArgumentException("Map is forbidden").mapCallError()
                                    )
                                    downloadedSessions.removeSession(session.regionId)
                                    sessionJob?.cancel()
                                }

                                RegionDownloadResult.NoInternet -> {
                                    session.onError(
                                        IllegalArgumentException("No internet connection")
                                            .mapCallError()
                                    )
                                    downloadedSessions.removeSession(session.regionId)
                                    sessionJob?.cancel()
                                }
                            }
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (t: Throwable) {
                        // Any other throwable from preparing, collecting or handling a state ends
                        // the session as an error and unregisters it.
                        session.onError(t.mapCallError())
                        downloadedSessions.removeSession(session.regionId)
                        sessionJob?.cancel()
                    }
                }
            }
        }


        // Existing sessions come first, then new ones in input order, so the result does not
        // follow the order of areas.
        return existingSessions + newSessions
    }

    fun createDownloadSession(area: RegionArea): VectorTilesDownloadSession {
        val id = area.id
        // Same dedupe as the batch path: an active session for the region is returned and no
        // second download starts.
        val existingSession = findSession(id)
        if (existingSession != null) {
            return existingSession
        }
        val job = Job()
        val session = VectorTilesDownloadSession(id, job)
        downloadedSessions.addSession(session)

        var sessionJob: Job? = null
        // The session's Job is the coroutine's parent, so cancelSession cancelling the session
        // stops this collect.
        sessionJob = launch(Dispatchers.IO + job) {
            try {
                session.onPreparing()
                regionAreasRepository.downloadArea(area).collect { state ->
                    when (state) {
                        is RegionDownloadResult.DownloadSuccess -> {
                            session.onDownloadFinished(state)
                        }

                        is RegionDownloadResult.ExtractSuccess -> {
                            session.onExtractFinished(state)
                            downloadedSessions.removeSession(session.regionId)
                            sessionJob?.cancel()
                        }

                        is RegionDownloadResult.ProgressChanged -> {
                            val bytesSentTotal = state.bytesSentTotal
                            val progress = if (state.contentLength.toInt() != 0) {
                                ((bytesSentTotal.toDouble() / state.contentLength) * 100).toInt()
                            } else {
                                0
                            }
                            session.onProgressChanged(progress)
                        }

                        is RegionDownloadResult.Failure -> {
                            session.onError(state.httpError)
                            downloadedSessions.removeSession(session.regionId)
                            sessionJob?.cancel()
                        }

                        RegionDownloadResult.Forbidden -> {
                            session.onError(
                                IllegalArgumentException("Map is forbidden").mapCallError()
                            )
                            downloadedSessions.removeSession(session.regionId)
                            sessionJob?.cancel()
                        }

                        RegionDownloadResult.NoInternet -> {
                            // Unlike the batch path, this reports a NoInternet HttpError directly
                            // instead of mapping an IllegalArgumentException.
                            session.onError(
                                HttpError.NoInternet("No internet connection")
                            )
                            downloadedSessions.removeSession(session.regionId)
                            sessionJob?.cancel()
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                session.onError(t.mapCallError())
                downloadedSessions.removeSession(session.regionId)
                sessionJob?.cancel()
            }

        }
        // Returned at once. Progress and results reach the session through its callbacks as the
        // flow emits.
        return session
    }
}
