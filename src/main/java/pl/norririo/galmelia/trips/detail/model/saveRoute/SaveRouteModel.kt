/*
 * Tracks whether a route detail is stored in the local repository and drives the save and remove
 * screen state for it. Each RouteDetailState from observeRouteDetail refreshes three private
 * fields and triggers reloadRoute. Every state change is emitted as a SaveRouteViewResult into one
 * shared flow, whose collector folds it into the current SaveRouteViewState. Saving and removing
 * write through SavedRoutesRepository, then re-derive the route type with loadRouteDetail and
 * publish the updated DetailRoute on detailRouteEvent. All collectors and launched work run in the
 * injected scope.
 */
package pl.norririo.galmelia.trips.detail.model.saveRoute

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.photoUtilsLibrary.file
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.trips.detail.data.DetailRoute
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.DownloadedState
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.RouteDetailState
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.SaveRouteViewEvent
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.SaveRouteViewResult
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.SaveRouteViewState
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.tripsStructure.routes.model.FullGalmeliaRoute
import pl.norririo.galmelia.tripsStructure.routes.model.TrackPoint
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class SaveRouteModel(
    private val savedRouteRepository: SavedRoutesRepository,
    private val currentUserStorage: CurrentUserStorage,
    observeRouteDetail: Flow<RouteDetailState>,
    private val scope: CoroutineScope
) {

    /**
     * Every result passes through this flow; it has no replay, so a result reaches only the
     * collector started in init.
     */
    private val mutableResultFlow = MutableSharedFlow<SaveRouteViewResult>()

    /**
     * Starts from a default SaveRouteViewState and after that holds the last state folded from a
     * result.
     */
    private val mutableViewStateData = MutableStateFlow(SaveRouteViewState())
    val viewStateData: StateFlow<SaveRouteViewState> = mutableViewStateData

    private val mutableViewEvent = EventFlow<SaveRouteViewEvent>()
    val viewEvent = mutableViewEvent.asFlow()

    private val mutableDetailRouteEvent = EventFlow<DetailRoute>()
    val detailRouteEvent = mutableDetailRouteEvent.asFlow()

    /**
     * Snapshot of the latest RouteDetailState; detailRoute stays null until the first emission, so
     * reloadRoute reports CANNOT_DOWNLOAD before then.
     */
    private var detailRoute: DetailRoute? = null
    private var wayPoints: List<WayPoint> = emptyList()
    private var isSavedToPhone = false

    init {
        // Each result is reduced against the current state value, so results are applied in the
        // order they are emitted.
        mutableResultFlow
            .mapNotNull { it }
            .onEach { viewResult ->
                mutableViewStateData.emit(
                    viewResult.toViewState(viewStateData.value)
                )
            }.launchIn(scope)

        // All three fields are replaced before reloadRoute reads them, so the derived state never
        // mixes two emissions.
        observeRouteDetail.onEach {
            detailRoute = it.detailRoute
            wayPoints = it.wayPoints
            isSavedToPhone = it.isSavedToPhone
            reloadRoute()
        }.launchIn(scope)
    }

    /**
     * Derives the whole view state from the cached fields: a downloadable route with
     * isSavedToPhone true gives DOWNLOADED, false gives NOT_DOWNLOADED, and a non-downloadable or
     * missing route gives CANNOT_DOWNLOAD; with three waypoints of which two have photos,
     * numberOfPhotos is 2.
     */
    fun reloadRoute() = scope.launch {
        mutableResultFlow.emit(
            SaveRouteViewResult.StateLoaded(
                downloadedState = detailRoute?.let { detailRoute ->
                    if (detailRoute.routeType.canBeDownloaded) {
                        if (isSavedToPhone) {
                            DownloadedState.DOWNLOADED
                        } else {
                            DownloadedState.NOT_DOWNLOADED
                        }
                    } else {
                        DownloadedState.CANNOT_DOWNLOAD
                    }
                } ?: DownloadedState.CANNOT_DOWNLOAD,
                canDownloadPhotos = detailRoute?.canDownloadPhotos(currentUserStorage.currentUserSession) ?: false,
                numberOfPhotos = wayPoints.count { wayPoint -> wayPoint.photo != null },
                canEditPhotos = detailRoute?.routeType is RouteType.RecordedLocal
            )
        )
    }

    /**
     * Runs in the caller's coroutine and returns the new RouteId; unlike saveToPhone, any failure
     * propagates to the caller.
     */
    suspend fun saveRoute() = saveToDb(wayPoints)

    private suspend fun saveToDb(wayPoints: List<WayPoint>): RouteId {
        // The non-null assertion throws if no route detail has arrived yet, before anything is
        // written.
        val savedRouteId = saveToDatabase(detailRoute = detailRoute!!, wayPoints = wayPoints)
        // Reports DOWNLOADED as soon as the repository write returns, before the route type is
        // re-derived below.
        mutableResultFlow.emit(
            SaveRouteViewResult.StateLoaded(
                downloadedState = DownloadedState.DOWNLOADED,
                canDownloadPhotos = detailRoute?.canDownloadPhotos(currentUserStorage.currentUserSession) ?: false,
                numberOfPhotos = wayPoints.count { wayPoint -> wayPoint.photo != null },
                canEditPhotos = detailRoute?.routeType is RouteType.RecordedLocal
            )
        )
        // Re-deriving the type with the new id switches the route to its saved variant, such as
        // Online to SavedFromGalmelia.
        detailRoute = loadRouteDetail(
            detailRoute = detailRoute!!,
            routeId = savedRouteId
        )
        // Observers receive the route with its re-derived type, not the one they passed in.
        mutableDetailRouteEvent.emitEvent(detailRoute!!)
        return savedRouteId
    }

    /**
     * Shows a loading state, waits 500 ms, then saves; on failure it logs and, when a route with a
     * saved id exists, ends loading and re-derives the type from what the repository actually
     * holds.
     */
    fun saveToPhone() = scope.launch {
        try {
            // Emitted first so the view enters its loading state before the delay and the write.
            mutableResultFlow.emit(SaveRouteViewResult.LoadingStarted)
            delay(500)
            saveToDb(wayPoints)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Without a route or a saved id there is nothing to re-derive, and the coroutine
            // returns here.
            val detailRoute = detailRoute ?: return@launch
            val routeId = detailRoute.routeType?.saveLoadRouteId() ?: return@launch
            mutableResultFlow.emit(
                SaveRouteViewResult.LoadingFinished
            )
            // The repository decides the type here, so a partly failed save is reflected as
            // whatever was actually stored.
            this@SaveRouteModel.detailRoute = loadRouteDetail(this@SaveRouteModel.detailRoute!!, routeId)
            mutableDetailRouteEvent.emitEvent(this@SaveRouteModel.detailRoute!!)
        }
    }

    /**
     * Deletes the route's photo files and its stored record, re-derives the type, optionally asks
     * the view to close, then reports NOT_DOWNLOADED.
     */
    fun removeFromPhone(closeActivity: Boolean) = scope.launch {
        try {
            // A route whose type yields no saved id takes the run branch below and reports
            // CANNOT_DOWNLOAD.
            detailRoute?.routeType?.saveLoadRouteId()?.let { routeId ->
                removePhotoFiles(routeId)
                // Photo paths are read from the stored route, so the files are deleted before the
                // record is removed.
                savedRouteRepository.removeRoute(routeId)
                // After removal the repository no longer contains the id, so for example
                // SavedFromGalmelia turns back into Online.
                detailRoute?.let { detailRoute1 ->
                    detailRoute = loadRouteDetail(detailRoute1, routeId)
                    mutableDetailRouteEvent.emitEvent(detailRoute!!)
                }
                // The close event is sent before the final state, so a closing view may not render
                // NOT_DOWNLOADED.
                if (closeActivity) {
                    mutableViewEvent.emitEvent(
                        SaveRouteViewEvent.CloseActivity
                    )
                }
                mutableResultFlow.emit(
                    SaveRouteViewResult.StateLoaded(
                        downloadedState = DownloadedState.NOT_DOWNLOADED,
                        canDownloadPhotos = detailRoute?.canDownloadPhotos(currentUserStorage.currentUserSession) ?: false,
                        numberOfPhotos = wayPoints.count { wayPoint -> wayPoint.photo != null },
                        canEditPhotos = false
                    )
                )
            } ?: run {
                // With no route or no saved id, download, photos and editing are all reported as
                // unavailable with zero photos.
                mutableResultFlow.emit(
                    SaveRouteViewResult.StateLoaded(
                        downloadedState = DownloadedState.CANNOT_DOWNLOAD,
                        canDownloadPhotos = false,
                        numberOfPhotos = 0,
                        canEditPhotos = false
                    )
                )
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Any failure in deleting files, removing the route or re-deriving it ends in the same
            // unavailable state.
            mutableResultFlow.emit(
                SaveRouteViewResult.StateLoaded(
                    downloadedState = DownloadedState.CANNOT_DOWNLOAD,
                    canDownloadPhotos = false,
                    numberOfPhotos = 0,
                    canEditPhotos = false
                )
            )
        }
    }

    /**
     * Only Photo.File entries have files to delete; other photo kinds map to null and are skipped,
     * and a route missing from the repository yields an empty list.
     */
    private suspend fun removePhotoFiles(routeId: RouteId) {
        savedRouteRepository.getFullRoute(routeId)?.wayPoints
            .orEmpty()
            .map { wayPoint -> wayPoint.photo as? Photo.File }
            .forEach { photoFile ->
                if (photoFile != null) {
                    // Each delete is guarded on its own, so one failing photo does not stop the
                    // rest.
                    try {
                        photoFile.file.delete()
                    } catch (throwable: Throwable) {
                        // a photo that cannot be deleted is skipped
                    }
                }
            }
    }

    /**
     * Copies each route point's position and time into a TrackPoint and stores the route with its
     * waypoints, returning the id chosen by the repository.
     */
    private suspend fun saveToDatabase(detailRoute: DetailRoute, wayPoints: List<WayPoint>): RouteId {
        val trackPoints = detailRoute.points.map { point ->
            TrackPoint(position = point.position, time = point.time)
        }
        return savedRouteRepository.changeTypeAndUpdateFullRoute(
            FullGalmeliaRoute(
                route = detailRoute,
                wayPoints = wayPoints,
                trackPoints = trackPoints
            )
        )
    }


    // Switches the route type between its saved and unsaved variant, depending on whether the route is stored
    private suspend fun loadRouteDetail(
        detailRoute: DetailRoute,
        routeId: RouteId
    ): DetailRoute {
        // Whether the id is stored decides the direction of every switch below.
        val isSaved = savedRouteRepository.contains(routeId)
        val routeType = when (val routeType = detailRoute.routeType) {
            is RouteType.Online -> {
                if (isSaved) {
                    // The saved variant carries the new routeId together with all metadata of the
                    // Online type.
                    RouteType.SavedFromGalmelia(
                        routeId = routeId,
                        galmeliaRouteId = routeType.galmeliaRouteId,
                        rating = routeType.rating,
                        country = routeType.country,
                        province = routeType.province,
                        city = routeType.city,
                        difficulty = routeType.difficulty,
                        userId = routeType.userId,
                        userName = routeType.userName,
                        userLogin = routeType.userLogin,
                        startDate = routeType.startDate
                    )
                } else {
                    routeType
                }
            }

            is RouteType.RecordedSent -> {
                if (!isSaved) {
                    // isMyRoute is true only when the current session's user id equals the route's
                    // userId.
                    RouteType.Online(
                        galmeliaRouteId = routeType.galmeliaRouteId,
                        rating = routeType.rating,
                        country = routeType.country,
                        province = routeType.province,
                        city = routeType.city,
                        difficulty = routeType.difficulty,
                        userId = routeType.userId,
                        userName = routeType.userName,
                        userLogin = routeType.userLogin,
                        startDate = routeType.startDate,
                        isMyRoute = currentUserStorage.currentUserSession.userIdOrNull == routeType.userId
                    )
                } else {
                    routeType
                }
            }

            is RouteType.SavedFromGalmelia -> {
                if (!isSaved) {
                    RouteType.Online(
                        galmeliaRouteId = routeType.galmeliaRouteId,
                        rating = routeType.rating,
                        country = routeType.country,
                        province = routeType.province,
                        city = routeType.city,
                        difficulty = routeType.difficulty,
                        userId = routeType.userId,
                        userName = routeType.userName,
                        userLogin = routeType.userLogin,
                        startDate = routeType.startDate,
                        isMyRoute = currentUserStorage.currentUserSession.userIdOrNull == routeType.userId
                    )
                } else {
                    routeType
                }
            }

            is RouteType.LoadedFromFile -> {
                if (isSaved) {
                    // File and route planner routes swap between their loaded and saved variants
                    // in the same way.
                    RouteType.SavedFromFile(routeId)
                } else {
                    routeType
                }
            }

            is RouteType.SavedFromFile -> {
                if (!isSaved) {
                    // The unsaved variant is built with its default arguments, so the routeId of
                    // the saved variant is dropped.
                    RouteType.LoadedFromFile()
                } else {
                    routeType
                }
            }

            is RouteType.LoadedFromRoutePlanner -> {
                if (isSaved) {
                    RouteType.SavedFromRoutePlanner(routeId)
                } else {
                    routeType
                }
            }

            is RouteType.SavedFromRoutePlanner -> {
                if (!isSaved) {
                    RouteType.LoadedFromRoutePlanner()
                } else {
                    routeType
                }
            }

            is RouteType.SavedFromOfflineMap -> {
                // Offline map, attachment and locally recorded routes keep their type whether or
                // not the id is stored.
                routeType
            }

            is RouteType.MapAttachment -> {
                routeType
            }

            is RouteType.RecordedLocal -> {
                routeType
            }
        }
        // Only the route type changes; the points and all other fields of the route are kept.
        return detailRoute.copy(routeType = routeType)
    }
}
