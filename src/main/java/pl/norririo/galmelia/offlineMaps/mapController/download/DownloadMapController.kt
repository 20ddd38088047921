/*
 * Runs offline map downloads in the background and keeps at most one registered session per map id
 * in the shared DownloadSessions registry. createDownloadSession registers a DownloadMapSession
 * and launches an IO coroutine that downloads with the user's token. The coroutine reports
 * progress and the outcome to that session. On success it extracts the files, then saves a new
 * state derived from the stored one. Every outcome, including thrown errors, ends with the session
 * removed from the registry.
 */
package pl.norririo.galmelia.offlineMaps.mapController.download

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.userAccountLibrary.UserAccount
import pl.norririo.galmelia.core.ProgressListener
import pl.norririo.galmelia.core.account.User
import pl.norririo.galmelia.core.file.extract.FileExtractorPolicy
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.domain.map.download.MapDownloadResult
import pl.norririo.galmelia.domain.map.download.downloadMapSession.DownloadMapSession
import pl.norririo.galmelia.domain.map.download.downloadMapSession.DownloadSessions
import pl.norririo.galmelia.domain.map.download.touristMap.downloaded.DownloadedTouristMapFactory
import pl.norririo.galmelia.domain.state.synchronization.OfflineMap
import pl.norririo.galmelia.domain.state.synchronization.OfflineMapState
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.repository.mapState.MapStateRepository

open class DownloadMapController(
    private val factory: DownloadedTouristMapFactory,
    private val fileExtractorPolicy: FileExtractorPolicy,
    private val mapStateRepository: MapStateRepository,
    private val downloadedSessions: DownloadSessions,
    private val userAccount: UserAccount<User>,
    private val eventsLogger: EventsLogger,
    private val logger: GalmeliaLogger
) {
    open fun findSession(mapId: MapId): DownloadMapSession? {
        return downloadedSessions.findSession(mapId)
    }

    /**
     * The synchronized lock makes the find-then-add step atomic per controller. Two concurrent
     * calls for the same map id then get the same session instead of starting two downloads.
     */
    @Synchronized
    open fun createDownloadSession(map: OfflineMap): DownloadMapSession {
        val alreadyExistingSession = findSession(map.mapId)
        if (alreadyExistingSession != null) {
            return alreadyExistingSession
        }
        // The session holds this Job, which is the parent of the launched coroutine, so cancelling
        // it through the session cancels the download.
        val job = Job()
        val session = DownloadMapSession(map.mapId, job)
        downloadedSessions.addSession(session)
        GlobalScope.launch(job + DispatcherProvider.IO) {
            try {
                session.onPreparing()
                val downloadResult = downloadMap(map, session)
                // The stored state is read only after the download finishes. If none exists, the
                // !! throws, and the catch below reports that error to the session.
                val lastOfflineMapState = mapStateRepository.find(map.mapId)!!
                when (downloadResult) {
                    is MapDownloadResult.Success -> {
                        onDownloadSuccess(downloadResult, session, lastOfflineMapState)
                    }
                    is MapDownloadResult.Failure -> {
                        logger.sendError("OfflineMaps", downloadResult.throwable)
                        eventsLogger.sendNonFatal(downloadResult.throwable)
                        session.onError(RequestFailure(downloadResult.throwable))
                    }
                    is MapDownloadResult.Forbidden -> {
                        logger.sendError(
                            "OfflineMaps",
                            IllegalArgumentException("Map is forbidden")
                        )
                        eventsLogger.sendNonFatal(IllegalArgumentException("Map is forbidden"))
                        session.onError(
                            RequestFailure(
                                IllegalArgumentException(
                                    "Map is forbidden"
                                )
                            )
                        )
                    }
                    // NoInternet is matched as a single object, not by type. Unlike the other
                    // failures, it is not sent to eventsLogger.
                    MapDownloadResult.NoInternet -> {
                        logger.sendError(
                            "OfflineMaps",
                            IllegalArgumentException("No internet connection")
                        )
                        session.onError(
                            RequestFailure(
                                IllegalArgumentException(
                                    "No internet connection"
                                )
                            )
                        )
                    }
                }
            } catch (error: Throwable) {
                // Any exception from downloading, extracting or saving ends here and reaches the
                // session as a RequestFailure.
                logger.sendError("OfflineMaps", error)
                eventsLogger.sendNonFatal(error)
                session.onError(RequestFailure(error))
            } finally {
                // This runs on success and failure alike. A later createDownloadSession for the
                // same map therefore starts a fresh download instead of returning this finished
                // session.
                downloadedSessions.removeSession(session.mapId)
            }
        }
        return session
    }

    private suspend fun onDownloadSuccess(
        downloadMapResult: MapDownloadResult.Success,
        session: DownloadMapSession,
        lastState: OfflineMapState
    ) {
        val downloadedMap = downloadMapResult.downloadedMap
        // The session learns that the download finished before extraction starts. It hears
        // onExtractFinished only after the new state has been saved.
        session.onDownloadFinished(downloadMapResult)
        downloadedMap.extract(fileExtractorPolicy, deleteFiles = true)
        // The new state is derived from the state stored before this download, so that state must
        // be read before saving.
        val newState = downloadedMap.createNewState(lastState)
        mapStateRepository.save(newState)
        session.onExtractFinished()
    }

    private suspend fun downloadMap(
        map: OfflineMap,
        session: DownloadMapSession
    ): MapDownloadResult {
        // Forwards each percentage reported by the download straight to the session.
        val progressListener = object : ProgressListener {
            override fun onProgressChanged(progressPercent: Int) {
                session.onProgressChanged(progressPercent)
            }
        }
        // The token is read when each download starts, not when the controller is created.
        val token = userAccount.getUserSession().token
        return factory.create(map).download(progressListener, token)
    }

}
