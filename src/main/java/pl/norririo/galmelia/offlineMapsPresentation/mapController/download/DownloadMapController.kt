/*
 * Starts and tracks background offline-map downloads, with at most one live session per map id in
 * the shared DownloadSessions registry. createDownloadSession registers a DownloadMapSession and
 * launches a coroutine that downloads the map and, on success, extracts it and saves a new offline
 * state. Progress, errors and completion are pushed into the session, and most failures also go to
 * both loggers. The session leaves the registry when its coroutine ends for any reason, so
 * findSession only returns sessions whose work is still running.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapController.download

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.ProgressListener
import pl.norririo.galmelia.core.file.extract.FileExtractorPolicy
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.MapDownloadResult
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession.DownloadMapSession
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession.DownloadSessions
import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.downloaded.DownloadedTouristMapFactory
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMap
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * The dispatcher defaults to Dispatchers.IO, and all download, extraction and repository work in
 * the launched coroutine runs on it.
 */
open class DownloadMapController(
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val factory: DownloadedTouristMapFactory,
    private val fileExtractorPolicy: FileExtractorPolicy,
    private val mapStateRepository: MapStateRepository,
    private val downloadedSessions: DownloadSessions,
    private val currentUserStorage: CurrentUserStorage,
    private val eventsLogger: EventsLogger,
    private val logger: GalmeliaLogger
) {

    open fun findSession(mapId: MapId): DownloadMapSession? {
        return downloadedSessions.findSession(mapId = mapId)
    }

    /**
     * Synchronized makes the check-then-add atomic, so two concurrent calls for the same map id
     * get the same session instead of starting two downloads.
     */
    @Synchronized
    open fun createDownloadSession(map: OfflineMap): DownloadMapSession {
        val existingSession = findSession(mapId = map.mapId)
        if (existingSession != null) return existingSession

        // This standalone Job becomes the parent of the launched coroutine, so cancelling the
        // session's job cancels the download, and the coroutine is not a child of the application
        // scope's own job.
        val job = Job()
        val newSession = DownloadMapSession(
            mapId = map.mapId,
            sessionJob = job
        )

        // The session is registered before launch, so a repeated call or findSession sees it even
        // before the coroutine starts running.
        downloadedSessions.addSession(session = newSession)
        applicationScope.launch(context = job + dispatcher) {
            try {
                newSession.onPreparing()

                val result = downloadMap(
                    map = map,
                    session = newSession
                )

                // The state is read after the download. If no state is saved for this map, the !!
                // throws, and the catch below reports that error like any other.
                val lastOfflineState = mapStateRepository.find(mapId = map.mapId)!!

                when (result) {
                    is MapDownloadResult.Failure -> {
                        logger.sendError(tag = "OfflineMaps", t = result.throwable)
                        eventsLogger.sendNonFatal(throwable = result.throwable)
                        newSession.onError(
                            requestFailure = result.throwable
                        )
                    }

                    is MapDownloadResult.Forbidden -> {
                        logger.sendError(tag = "OfflineMaps", t = IllegalArgumentException("Map is forbidden"))
                        eventsLogger.sendNonFatal(IllegalArgumentException("Map is forbidden"))
                        newSession.onError(
                            requestFailure = IllegalArgumentException("Map is forbidden"
                            )
                        )
                    }

                    // No internet is logged through GalmeliaLogger only. Unlike the other failure
                    // branches, it is not sent to eventsLogger as a non-fatal.
                    MapDownloadResult.NoInternet -> {
                        logger.sendError(tag = "OfflineMaps", t = IllegalArgumentException("No internet connection"))
                        newSession.onError(
                            requestFailure = IllegalArgumentException("No internet connection"
                            )
                        )
                    }

                    is MapDownloadResult.Success -> onDownloadSuccess(
                        downloadMapResult = result,
                        session = newSession,
                        lastState = lastOfflineState
                    )
                }
            } catch (throwable: Throwable) {
                // Exceptions from the download, the state lookup, extraction or saving all end up
                // here and reach both loggers and the session.
                logger.sendError(tag = "OfflineMaps", t = throwable)
                eventsLogger.sendNonFatal(throwable = throwable)
                newSession.onError(
                    requestFailure = throwable
                )
            } finally {
                // This runs after success, failure or cancellation, so a later
                // createDownloadSession for the same map starts a fresh download instead of
                // returning a finished session.
                downloadedSessions.removeSession(mapId = newSession.mapId)
            }
        }

        return newSession
    }

    /**
     * The session is told the download finished before extraction begins. It is told extraction
     * finished only after the new state has been saved.
     */
    private suspend fun onDownloadSuccess(
        downloadMapResult: MapDownloadResult.Success,
        session: DownloadMapSession,
        lastState: OfflineMapState
    ) {
        val downloadedMap = downloadMapResult.downloadedMap

        session.onDownloadFinished(mapDownloadResult = downloadMapResult)
        downloadedMap.extract(
            extractorPolicy = fileExtractorPolicy,
            cleanup = true
        )

        // The new state is derived from the state read right after the download; it is not read
        // again after extraction.
        val newState = downloadedMap.createNewState(lastState = lastState)
        mapStateRepository.save(state = newState)

        session.onExtractFinished()
    }

    private suspend fun downloadMap(map: OfflineMap, session: DownloadMapSession): MapDownloadResult {
        // Adapts the session to ProgressListener, so percentages reported by the download go
        // straight into the session.
        val progressListener = object : ProgressListener {
            override fun onProgressChanged(progressPercent: Int) {
                session.onProgressChanged(percent = progressPercent)
            }
        }

        // The token is read at download time from the current user session and passed along with
        // the download request.
        val token = currentUserStorage.currentUserSession.token

        return factory.create(mapData = map)
            .download(progressListener = progressListener, token = token)
    }

}
