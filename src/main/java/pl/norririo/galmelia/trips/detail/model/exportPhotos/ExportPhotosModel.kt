/*
 * Drives a photo-export screen by tracking the route's waypoints and export permission, reporting
 * how many valid photos exist, and collecting local and downloaded photo files to save to the
 * gallery. Every state change is sent as a result through mutableResultFlow. The collector started
 * in init folds each result into the previous view state, so the view state is written nowhere
 * else. A second collector keeps wayPoints current from the route flow and re-renders.
 * savePhotosInGallery emits Loading and then a one-shot event carrying the files, and
 * savingFinished emits a loaded state.
 */
package pl.norririo.galmelia.trips.detail.model.exportPhotos

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.photoUtilsLibrary.getFile
import pl.norririo.library.photoUtilsLibrary.isValid
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.coreAndroid.extensions.changeExtensionTo
import pl.norririo.galmelia.trips.detail.data.RouteViewState
import pl.norririo.galmelia.trips.detail.model.exportPhotos.viewData.ExportPhotosViewEvent
import pl.norririo.galmelia.trips.detail.model.exportPhotos.viewData.ExportPhotosViewResult
import pl.norririo.galmelia.trips.detail.model.exportPhotos.viewData.ExportPhotosViewState
import pl.norririo.galmelia.trips.detail.model.exportPhotos.viewData.PermissionViewEvent
import pl.norririo.galmelia.trips.detail.photos.PhotoLoader
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

internal class ExportPhotosModel(
    private val permissions: SuspendPermissions,
    private val photoLoader: PhotoLoader,
    private val currentUserStorage: CurrentUserStorage,
    observeRouteDetail: Flow<RouteViewState>,
    private val scope: CoroutineScope
) {
    private val mutableResultFlow = MutableSharedFlow<ExportPhotosViewResult>()
    private val mutableViewStateData = MutableStateFlow(ExportPhotosViewState())
    val viewStateData: StateFlow<ExportPhotosViewState> = mutableViewStateData
    private val mutableViewEvent = EventFlow<ExportPhotosViewEvent>()
    val viewEvent = mutableViewEvent.asFlow()
    private val mutablePermissionViewEvent = EventFlow<PermissionViewEvent>()
    val permissionViewEvent = mutablePermissionViewEvent.asFlow()

    /**
     * Replaced on each route emission and read by the export and count methods. Until the first
     * emission the list is empty, so the count is 0.
     */
    private var wayPoints = listOf<WayPoint>()

    init {
        scope.launch {
            mutableResultFlow.collect {
                mutableViewStateData.emit(
                    it.toViewState(viewStateData.value)
                )
            }
        }
        scope.launch {
            observeRouteDetail.collect {
                wayPoints = it.wayPoints
                // A null detailRoute means export is not allowed.
                renderState(
                    it.detailRoute?.canDownloadPhotos(currentUserStorage.currentUserSession) ?: false
                )
            }
        }
    }

    private suspend fun renderState(canExport: Boolean) {
        // While loading, a route update re-emits Loading so it does not replace the in-progress
        // state with a loaded one.
        val result = if (!viewStateData.value.isLoading) {
            ExportPhotosViewResult.StateLoaded(
                canExport = canExport,
                photosSize = getPhotosSize()
            )
        } else {
            ExportPhotosViewResult.Loading
        }
        mutableResultFlow.emit(
            result
        )
    }

    fun savePhotosInGallery() {
        scope.launch {
            // A denial goes out on the permission event flow and nothing is loaded.
            if (!permissions.requestExternalStorageWrite()) {
                mutablePermissionViewEvent.emitEvent(PermissionViewEvent.NoPermission)
                return@launch
            }
            try {
                val photos = wayPoints.mapNotNull { it.photo }
                // Emitted before any file work so the view shows progress during downloads.
                mutableResultFlow.emit(ExportPhotosViewResult.Loading)
                // Local photos whose file no longer exists are dropped without notice.
                val localFiles = photos
                    .filterIsInstance<Photo.File>()
                    .map { it.getFile() }
                    .filter { it.exists() }
                val downloadedFiles: List<File> = photos
                    .filterIsInstance<Photo.Url>()
                    .mapNotNull {
                        // URL photos for which loadPhoto returns null are skipped, so the event
                        // can carry fewer files than there are photos.
                        photoLoader.loadPhoto(it.url)
                    }
                val files = downloadedFiles
                    .map {
                        // Only downloaded files get the jpg extension; local files pass through
                        // unchanged.
                        it.changeExtensionTo("jpg")
                    }
                mutableViewEvent.emitEvent(
                    ExportPhotosViewEvent.PhotosDownloaded(localFiles + files)
                )
            } catch (exception: Throwable) {
                // Any throwable from the steps above ends here, and no new result is emitted.
                mutableViewEvent.emitEvent(ExportPhotosViewEvent.DownloadingFailed)
            }
        }
    }

    /**
     * Sets canExport to true directly rather than re-checking the route.
     */
    fun savingFinished(): Job = scope.launch {
        mutableResultFlow.emit(
            ExportPhotosViewResult.StateLoaded(
                canExport = true,
                photosSize = getPhotosSize()
            )
        )
    }

    /**
     * Counts non-null photos that pass isValid. For example, three waypoints where one has no
     * photo and one photo is invalid give 1.
     */
    private fun getPhotosSize(): Int = wayPoints.mapNotNull { it.photo }.filter { it.isValid() }.size
}
