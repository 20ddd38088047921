/*
 * Collects user input for a new waypoint (photo, category, position) and optionally sends it to a
 * server and stores it locally. Setters emit result objects into viewResult. A collector started
 * in init folds each result into the current view state, so viewState reflects every emitted
 * result. One-off outcomes such as camera permission, validation errors and send success or
 * failure go out separately through viewEvent. setRouteId and setGalmeliaRouteId should be called
 * before addPoint, since addPoint reads both ids when it runs.
 */
package pl.norririo.galmelia.trips.editRoute.addWaypoint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photoUtilsLibrary.from
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.coreAndroid.file.FileModifier
import pl.norririo.galmelia.coreAndroid.photo.PhotoPicker
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.galmelia.tripsRepository.WayPointRepository
import pl.norririo.galmelia.tripsRepository.response.AddWayPointResponse
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository

class AddWaypointViewModel(
    private val suspendPermissions: SuspendPermissions,
    val photoPicker: PhotoPicker,
    private val fileModifier: FileModifier,
    private val wayPointRepository: WayPointRepository,
    private val savedRoutesRepository: SavedRoutesRepository
) : ViewModel() {

    /**
     * A null or zero id makes addPoint skip the local database insert.
     */
    private var routeId: RouteId? = null
    /**
     * When null, addPoint makes no server call and reports the waypoint as sent.
     */
    private var galmeliaRouteId: GalmeliaRouteId? = null

    /**
     * Internal reducer input: every state change goes through here instead of writing
     * mutableViewState directly.
     */
    private val viewResult = MutableSharedFlow<AddWaypointViewResult>()

    private val mutableViewState = MutableStateFlow(AddWaypointViewState())
    val viewState: StateFlow<AddWaypointViewState> = mutableViewState

    /**
     * Events are separate from viewState so that errors and navigation signals are not kept in
     * state.
     */
    private val mutableViewEvent = EventFlow<AddWaypointViewEvent>()
    val viewEvent: Flow<AddWaypointViewEvent> = mutableViewEvent.asFlow()

    /**
     * Each result is applied to the latest state value. For example, SelectCategory produces a
     * copy of the current state computed by toViewState.
     */
    init {
        viewResult
            .onEach { result ->
                mutableViewState.emit(result.toViewState(viewState.value))
            }
            .launchIn(viewModelScope)
    }

    fun setRouteId(routeId: RouteId) {
        this.routeId = routeId
    }

    fun setGalmeliaRouteId(galmeliaRouteId: GalmeliaRouteId) {
        this.galmeliaRouteId = galmeliaRouteId
    }

    fun startCamera(): Job =
        viewModelScope.launch {
            // The boolean from the permission request chooses the event: true opens the camera,
            // false asks the view to explain that permission is needed.
            suspendPermissions.requestCamera().also {
                mutableViewEvent.emitEvent(
                    if (it) AddWaypointViewEvent.StartCamera
                    else AddWaypointViewEvent.PermissionRequired
                )
            }
        }

    fun setPhoto(photo: Photo?): Job =
        viewModelScope.launch {
            viewResult.emit(AddWaypointViewResult.SetPhoto(photo))
        }

    fun addPhoto(photoFile: File): Job =
        viewModelScope.launch {
            // The file is renamed to a jpg extension first, then resized and rotated. If resizing
            // returns null, the coroutine ends and the photo state stays as it was.
            fileModifier.changeExtensionTo(
                photoFile,
                "jpg"
            ).let { file ->
                fileModifier.resizeAndRotateImage(file)
                    ?: return@launch
            }.let { file ->
                viewResult.emit(AddWaypointViewResult.SetPhoto(Photo.File.from(file)))
            }
        }

    fun setCategory(selectedCategory: PoiCategory): Job =
        viewModelScope.launch {
            viewResult.emit(AddWaypointViewResult.SelectCategory(selectedCategory))
        }

    fun setPosition(position: LatLngAlt?): Job =
        viewModelScope.launch {
            viewResult.emit(AddWaypointViewResult.SetPosition(position))
        }

    fun addPoint(
        name: String,
        description: String
    ) {
        viewModelScope.launch {

            // Only a zero-length name counts as empty, so a name of spaces passes this check.
            val nameIsEmpty = name.isEmpty()
            val positionNotSet = viewState.value.poiPosition == null

            // Both flags are reported together, so the view can mark the name field and the
            // position field in one pass.
            if (nameIsEmpty || positionNotSet) {
                mutableViewEvent.emitEvent(
                    AddWaypointViewEvent.EmptyError(
                        nameEmpty = nameIsEmpty,
                        positionEmpty = positionNotSet
                    )
                )
                return@launch
            }

            // The state is read after Sending is emitted, so the reducer runs while the upload is
            // in progress.
            viewResult.emit(AddWaypointViewResult.Sending)

            try {
                val state = viewState.value
                val category = state.selectedCategory
                // The validation above has already ensured a position, although the state is read
                // again here.
                val position = state.poiPosition!!
                val photo = state.photo

                // Without a Galmelia route the waypoint is only kept locally and counts as sent.
                val (sentToServer, serverId) = if (galmeliaRouteId == null) {
                    // With no server round trip, the server id is zero and the result counts as a
                    // success.
                    true to 0
                } else {
                    val response = wayPointRepository.addWaypoint(
                        name = name,
                        description = description,
                        category = category,
                        position = position,
                        photo = photo,
                        tripId = galmeliaRouteId!!.rawValue
                    )
                    // Both Failure and ServerError count as unsent with id 0. Only Success
                    // supplies the server's waypoint_id.
                    when (response) {
                        is AddWayPointResponse.Failure,
                        is AddWayPointResponse.ServerError -> false to 0

                        is AddWayPointResponse.Success -> true to response.addWayPointSuccess.waypoint_id
                    }
                }

                // The local id 0 is left for the database to assign. tripId falls back to 0 when
                // no route id is set.
                val waypoint = WayPoint(
                    id = 0,
                    wayPointId = serverId,
                    position = position,
                    name = name,
                    description = description,
                    category = category.id,
                    photo = state.photo,
                    tripId = routeId?.rawValue ?: 0
                )

                // The local insert depends only on routeId, not on the server result. For example,
                // routeId 5 with a failed upload still saves the waypoint locally.
                if (routeId != null && routeId!!.rawValue != 0) {
                    addWaypointToDb(waypoint)
                }

                // StopSending is emitted before the outcome event, so the progress state is
                // cleared when the view reacts.
                viewResult.emit(AddWaypointViewResult.StopSending)
                mutableViewEvent.emitEvent(
                    if (sentToServer) AddWaypointViewEvent.SendingSuccess(waypoint, galmeliaRouteId != null)
                    else AddWaypointViewEvent.SendingFailure
                )
            } catch (e: Throwable) {
                // Any exception from the repository or from building the waypoint ends up here as
                // a generic send failure.
                viewResult.emit(AddWaypointViewResult.StopSending)
                mutableViewEvent.emitEvent(AddWaypointViewEvent.SendingFailure)
            }
        }
    }

    /**
     * The insert runs in its own coroutine, so addPoint does not wait for it before reporting the
     * outcome.
     */
    private fun addWaypointToDb(
        waypoint: WayPoint
    ) = viewModelScope.launch {

        savedRoutesRepository.addWaypoint(waypoint)
    }
}
