/*
 * Loads one route's detail through the detail provider named in the extras, or the server
 * provider, and sends it into two flows: state, which the screen renders, and routeDetailState,
 * which the saving, GPX, like, removal, sending and photo-export models read. The contest model
 * reads neither flow and is handed the route by load(). A save or removal reported by
 * SaveRouteModel rewrites routeDetailState but leaves state as it was. myMapPreferences joins the
 * my-map contents with state, and addToMyMap reads it to choose between connecting the route and
 * changing its style.
 */
package pl.norririo.galmelia.trips.detail

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.command.dto.CommunityRouteUserPreferencesDTO
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.trips.detail.model.removeRoute.RemoveRouteModel
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.sendTrack.RouteSynchronizationController
import pl.norririo.galmelia.trips.detail.data.RouteViewState
import pl.norririo.galmelia.trips.detail.model.exportPhotos.ExportPhotosModel
import pl.norririo.galmelia.trips.detail.model.sendToGalmelia.SendToGalmeliaModel
import pl.norririo.galmelia.trips.detail.photos.PhotoLoader
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.galmelia.contest.dependencyInjection.provider.ContestProvider
import pl.norririo.galmelia.contest.dependencyInjection.service.ContestService
import pl.norririo.galmelia.trips.detail.data.DetailRoute
import pl.norririo.galmelia.trips.detail.model.contest.ContestModel
import pl.norririo.galmelia.trips.detail.model.downloadGpx.DownloadGpxModel
import pl.norririo.galmelia.trips.detail.model.saveRoute.SaveRouteModel
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.RouteDetailState
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints
import pl.norririo.galmelia.tripsCommon.detail.getDetailProvider
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.GalmeliaRouteDetailProvider
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.likes.LikesRepository
import pl.norririo.galmelia.trips.detail.model.like.LikeModel
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * A community route's detail from the server, the user's vote on it, and the detail's features:
 * saving the route to the phone, downloading it as GPX, entering it in a contest, removing the
 * owner's route, putting the route on my map, sending a recorded route not sent yet and exporting its photos.
 */
class RouteDetailFeatureViewModel(
    private val currentUserStorage: CurrentUserStorage,
    suspendPermissions: SuspendPermissions,
    private val savedRoutesRepository: SavedRoutesRepository,
    private val routeServerRepository: RouteServerRepository,
    private val likesRepository: LikesRepository,
    contestProvider: ContestProvider,
    contestService: ContestService,
    private val myMapService: MyMapService,
    myMapRepository: MyMapRepository,
    recordingDatabase: RecordingDatabase,
    routeSynchronizationController: RouteSynchronizationController,
    photoLoader: PhotoLoader,
) : ViewModel() {

    /**
     * isLoading starts true, so the screen shows loading before load() runs; a failed load sets
     * isError and keeps whatever route was already there.
     */
    data class State(
        val route: DetailRoute? = null,
        val isLoading: Boolean = true,
        val isError: Boolean = false,
    )

    /**
     * Only load() writes this flow in this class; the screen reads it through stateFlow.
     */
    private val state = MutableStateFlow(State())
    val stateFlow: StateFlow<State> = state

    /**
     * Input shared by the feature models below; it starts from RouteDetailState's defaults until
     * load() fills it in. SaveRouteModel, LikeModel and RemoveRouteModel receive the mutable flow
     * itself.
     */
    private val routeDetailState = MutableStateFlow(RouteDetailState())
    val saveRouteModel = SaveRouteModel(savedRoutesRepository, currentUserStorage, routeDetailState, viewModelScope)
    /**
     * The GPX model sees only the route part of the state, not the way points or the saved flag.
     */
    val downloadGpxModel = DownloadGpxModel(suspendPermissions, currentUserStorage, routeDetailState.map { it.detailRoute }, viewModelScope)
    internal val contestModel = ContestModel(contestProvider, contestService, currentUserStorage, viewModelScope)
    val likeModel = LikeModel(likesRepository, currentUserStorage, routeDetailState, viewModelScope)
    /**
     * Built after saveRouteModel because it takes that model as an argument.
     */
    val removeRouteModel = RemoveRouteModel(routeServerRepository, saveRouteModel, routeDetailState, viewModelScope)
    /**
     * A read-only view, so SendToGalmeliaModel and ExportPhotosModel can read the route, way
     * points and saved flag but cannot write them through it.
     */
    private val routeViewState = routeDetailState.map { RouteViewState(detailRoute = it.detailRoute, wayPoints = it.wayPoints, isSavedToPhone = it.isSavedToPhone) }
    val sendToGalmeliaModel = SendToGalmeliaModel(recordingDatabase, routeSynchronizationController, currentUserStorage, routeViewState, viewModelScope)
    internal val exportPhotosModel = ExportPhotosModel(suspendPermissions, photoLoader, currentUserStorage, routeViewState, viewModelScope)

    /** How my map draws the route, null while the route is not on my map. */
    val myMapPreferences: StateFlow<CommunityRouteUserPreferencesDTO?> = combine(myMapRepository.observeMap(), state) { map, state ->
        state.route?.routeType?.loadGalmeliaRouteIdOrNull()?.let { map.getConnectedCommunityRoutePreferences(CommunityRouteId(it.rawValue.toLong())) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Keeps the current way points and takes the saved flag from the new route's type; for
     * example, a route whose type becomes SavedFromGalmelia is marked as saved to the phone.
     */
    init {
        // A save or removal changes the route's type (online or kept on the phone)
        saveRouteModel.detailRouteEvent.onEach { route ->
            routeDetailState.value = RouteDetailState(route, routeDetailState.value.wayPoints, route.routeType is RouteType.SavedFromGalmelia)
        }.launchIn(viewModelScope)
    }

    /** Puts the route on my map drawn so, or draws it so when it is there already. */
    fun addToMyMap(color: Color, traceType: RouteOnMapTraceType): Job = viewModelScope.launch {
        // Returns without doing anything when no route is loaded or its type yields no server id;
        // the id's rawValue is parsed as a Long.
        val routeId = state.value.route?.routeType?.loadGalmeliaRouteIdOrNull()?.rawValue?.toLong() ?: return@launch
        // A null preference means the route is not on my map yet, so it is connected; otherwise
        // only its colour and line style change.
        if (myMapPreferences.value == null) myMapService.connectToMap(routeId, color, traceType)
        else myMapService.changePreferencesFor(routeId, color, traceType)
    }

    /** The route comes from the detail provider in [extras] (a file, my map...), else from the server by the extras' id or slug. */
    fun load(context: Context, extras: Bundle) {
        // Clears any earlier error and shows loading again, so calling load a second time acts as
        // a retry.
        state.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            // runCatching turns any exception from the provider, or from the conversion and saved
            // check below, into the error state instead of ending the coroutine with it.
            runCatching { (extras.getDetailProvider() ?: GalmeliaRouteDetailProvider()).getByBundle(context, extras) }
                .onSuccess { detail ->
                    val route = detail.routeWithPoints.toDetailRoute()
                    // Only a route with a server id can be found in the saved routes; any other
                    // route counts as not saved.
                    val isSaved = route.routeType.loadGalmeliaRouteIdOrNull()?.let { savedRoutesRepository.contains(it) } == true
                    // The features (save, GPX, contest) have the route before the screen shows it.
                    routeDetailState.value = RouteDetailState(route, detail.wayPoints, isSaved)
                    // The route and the end of loading arrive in a single update, so the screen
                    // never sees a route that is still marked as loading.
                    state.update { it.copy(route = route, isLoading = false) }
                    // The contest model gets the route directly because it does not read
                    // routeDetailState.
                    contestModel.load(route)
                }
                .onFailure { state.update { it.copy(isLoading = false, isError = true) } }
        }
    }
}

/** The route and its track as the detail's features read them. */
private fun RouteWithPoints.toDetailRoute() = DetailRoute(
    addDate = route.addDate,
    owner = route.owner,
    description = route.description,
    elevationGain = route.elevationGain,
    elevationLoss = route.elevationLoss,
    avgSpeed = route.avgSpeed,
    isPublic = route.isPublic,
    slug = route.slug,
    activityType = route.activityType,
    position = route.startLatLngAlt,
    name = route.name,
    thumbPhoto = route.thumbId,
    score = route.score,
    isRecommended = route.recommended,
    isOfficialRoute = route.isOfficialTrail,
    distance = route.distance,
    duration = route.duration,
    city = route.location,
    modificationDate = route.lastUpdateDate,
    routeType = route.routeType,
    points = points,
)
