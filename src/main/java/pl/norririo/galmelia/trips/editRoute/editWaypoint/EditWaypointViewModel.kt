/*
 * Backs a screen that edits one waypoint, either saving its photo, category, position, name and
 * description or deleting it. Each public setter emits an EditWaypointViewResult into viewResult,
 * and the collector started in init folds it into viewState with toViewState. One-off outcomes
 * such as errors, camera start and save or delete results go out through viewEvent instead. The
 * init method should run before savePoint or deletePoi, because those read id and waypointId from
 * the state with !!. setRouteId must also be called for the saved route to change locally, and
 * setGalmeliaRouteId decides whether the remote repository is called.
 */
package pl.norririo.galmelia.trips.editRoute.editWaypoint

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.ktor.client.HttpClient

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photoUtilsLibrary.from
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.coreAndroid.extensions.downloadImageToBitmap
import pl.norririo.galmelia.coreAndroid.file.FileModifier
import pl.norririo.galmelia.coreAndroid.photo.PhotoPicker
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewEvent.ErrorOccurred
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewEvent.PermissionRequired
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewEvent.RemoveApiFailure
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewEvent.RemoveFailure
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewEvent.RemoveSuccess
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewEvent.SendingFailure
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewEvent.SendingSuccess
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewEvent.StartCamera
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewResult.Init
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewResult.SelectCategory
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewResult.Sending
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewResult.SetId
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewResult.SetPhoto
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewResult.SetPosition
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewResult.StopSending
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.galmelia.tripsRepository.WayPointRepository
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository

class EditWaypointViewModel(
    private val context: Context,
    private val client: HttpClient,
    private val permissions: SuspendPermissions,
    val photoPicker: PhotoPicker,
    private val fileModifier: FileModifier,
    private val wayPointRepository: WayPointRepository,
    private val savedRoutesRepository: SavedRoutesRepository
) : ViewModel() {

    /**
     * When null, updateWaypointInDb and removeWaypointFromDb do nothing, so only the remote side
     * (if any) changes.
     */
    private var routeId: RouteId? = null
    /**
     * Only whether this is null matters here: it switches the remote update or delete on, and its
     * value is never passed to the repository.
     */
    private var galmeliaRouteId: GalmeliaRouteId? = null

    /**
     * Has no replay, so a result emitted while no collector is subscribed is lost rather than
     * applied later.
     */
    private val viewResult = MutableSharedFlow<EditWaypointViewResult>()

    private val mutableViewState = MutableStateFlow(EditWaypointViewState())
    val viewState: StateFlow<EditWaypointViewState> = mutableViewState

    private val mutableViewEvent = EventFlow<EditWaypointViewEvent>()
    val viewEvent: Flow<EditWaypointViewEvent> = mutableViewEvent.asFlow()

    fun setRouteId(routeId: RouteId) {
        this.routeId = routeId
    }

    fun setGalmeliaRouteId(galmeliaRouteId: GalmeliaRouteId) {
        this.galmeliaRouteId = galmeliaRouteId
    }

    /**
     * The reducer reads the current state and writes the new one inside a single collector, so
     * results are applied one at a time in emission order.
     */
    init {
        viewResult
            .onEach { mutableViewState.emit(it.toViewState(viewState.value)) }
            .launchIn(viewModelScope)
    }

    /**
     * Suspends until the permission request finishes, then emits StartCamera if it was granted and
     * PermissionRequired otherwise.
     */
    fun startCamera() = viewModelScope.launch {
        val event = if (permissions.requestCamera()) {
            StartCamera
        } else PermissionRequired
        mutableViewEvent.emitEvent(event)
    }

    fun setPhoto(photo: Photo?) = viewModelScope.launch {
        viewResult.emit(SetPhoto(photo))
    }

    /**
     * Loads the current photo as a bitmap, whether it is a file or a remote image, then writes a
     * rotated file. A missing photo, a failed load or a failed rotation all lead to ErrorOccurred,
     * and the state keeps the old photo.
     */
    fun rotatePhoto() = viewModelScope.launch {
        val photo = viewState.value.photo
        val file = photo?.downloadImageToBitmap(context, client)
            ?.let { fileModifier.rotateBy90Degrees(it) }
        if (file != null) {
            viewResult.emit(SetPhoto(Photo.File.from(file)))
        } else {
            mutableViewEvent.emitEvent(ErrorOccurred)
        }
    }

    fun addPhoto(photoFile: File) = viewModelScope.launch {
        // The extension is changed before resizing, so the resized image is produced from a file
        // named .jpg.
        val file = fileModifier.changeExtensionTo(photoFile, "jpg")
        // A null result emits ErrorOccurred, and no photo is set.
        val readyFile = fileModifier.resizeAndRotateImage(file)
            ?: run { mutableViewEvent.emitEvent(ErrorOccurred); return@launch }
        viewResult.emit(SetPhoto(Photo.File.from(readyFile)))
    }

    fun setId(id: Int) = viewModelScope.launch {
        viewResult.emit(SetId(id))
    }

    fun setCategory(selectedCategory: PoiCategory) = viewModelScope.launch {
        viewResult.emit(SelectCategory(selectedCategory))
    }

    fun setPosition(position: LatLngAlt?) = viewModelScope.launch {
        viewResult.emit(SetPosition(position))
    }

    fun savePoint(name: String, description: String) = viewModelScope.launch {
        // Sending is emitted before any work. Both the normal path and the catch emit StopSending,
        // so the progress state is cleared on each outcome.
        viewResult.emit(Sending)
        try {
            val state = viewState.value
            // If init was not called these throw, and the catch turns that into SendingFailure.
            val id = state.id!!
            val waypointId = state.waypointId!!
            val category = state.selectedCategory
            val poiPosition = state.poiPosition
            // Without a galmeliaRouteId no remote update is made and success stays true, so only the
            // local copy changes. The poiPosition!! check applies only on the remote path.
            val success = galmeliaRouteId?.let {
                wayPointRepository.updateWaypoint(
                    waypointId,
                    name,
                    description,
                    category,
                    poiPosition!!,
                    state.photo
                )
            } ?: true
            // tripId is 0 here, but updateWaypointInDb swaps in the stored waypoint's id and
            // tripId when it finds a match.
            val waypoint = WayPoint(
                id = id,
                wayPointId = waypointId,
                category = category.id,
                position = poiPosition,
                name = name,
                description = description,
                photo = state.photo,
                tripId = 0
            )
            // Runs as a separate coroutine in viewModelScope, so the events below are emitted
            // without waiting for the local write. Exceptions thrown inside it are not caught by
            // this try.
            updateWaypointInDb(waypoint)
            viewResult.emit(StopSending)
            // SendingSuccess carries whether the remote update ran. SendingFailure here means the
            // repository returned false, yet the local copy was still updated.
            val event = if (success) {
                SendingSuccess(waypoint, galmeliaRouteId != null)
            } else SendingFailure
            mutableViewEvent.emitEvent(event)
        } catch (t: Throwable) {
            viewResult.emit(StopSending)
            mutableViewEvent.emitEvent(SendingFailure)
        }
    }

    /**
     * Does nothing when no routeId is set, when the route cannot be loaded, or when no stored
     * waypoint matches.
     */
    private fun updateWaypointInDb(wayPoint: WayPoint) = viewModelScope.launch {
        val id = routeId ?: return@launch
        val route = savedRoutesRepository.getFullRoute(id) ?: return@launch
        // Waypoints with a remote id are matched by it, local ones by their local id
        val existingWaypoint = if (wayPoint.wayPointId != 0) {
            route.wayPoints.firstOrNull { it.wayPointId == wayPoint.wayPointId }
        } else {
            route.wayPoints.firstOrNull { it.id == wayPoint.id }
        }

        if (existingWaypoint != null) {
            val updatedWaypoint = wayPoint.copy(
                id = existingWaypoint.id,
                tripId = existingWaypoint.tripId
            )

            // Drops the old entry and appends the updated one, then sorts by id so it returns to
            // its place. For example, ids [1, 2, 3] with 2 edited become [1, 3] + [2'], which
            // sorts to [1, 2', 3].
            val updatedWaypoints = (if (wayPoint.wayPointId != 0) {
                route.wayPoints.filter { it.wayPointId != wayPoint.wayPointId }
            } else {
                route.wayPoints.filter { it.id != wayPoint.id }
            }) + updatedWaypoint

            val updatedRoute = route.copy(wayPoints = updatedWaypoints.sortedBy { it.id })
            savedRoutesRepository.updateFullRoute(updatedRoute)
        }
    }

    /**
     * Seeds the form state through one Init result. The position arrives as a LatLng, while
     * setPosition later takes a LatLngAlt.
     */
    fun init(
        id: Int,
        waypointId: Int,
        photo: Photo?,
        poiCategory: PoiCategory,
        position: LatLng?
    ) = viewModelScope.launch {
        viewResult.emit(
            Init(
                id,
                waypointId,
                photo,
                poiCategory,
                position
            )
        )
    }

    fun deletePoi() = viewModelScope.launch {
        try {
            // A missing id or waypointId throws here, and the catch reports it as RemoveFailure.
            val id = viewState.value.id!!
            val waypointId = viewState.value.waypointId!!
            // As in savePoint, the API is called only for a route with a galmeliaRouteId. The local
            // removal below happens even when that call reports failure.
            val success = galmeliaRouteId?.let { wayPointRepository.deleteWaypoint(waypointId) } ?: true
            removeWaypointFromDb(id)

            // RemoveSuccess carries the local id. RemoveApiFailure means the API returned false
            // after the local removal was already started.
            val event = if (success) RemoveSuccess(id) else RemoveApiFailure
            mutableViewEvent.emitEvent(event)
        } catch (t: Throwable) {
            mutableViewEvent.emitEvent(RemoveFailure)
        }
    }

    /**
     * routeId is only checked for presence. removeWaypoint receives just the waypoint's local id,
     * and like updateWaypointInDb this runs in its own coroutine.
     */
    private fun removeWaypointFromDb(id: Int) = viewModelScope.launch {
        routeId?.let { savedRoutesRepository.removeWaypoint(id) }
    }
}
