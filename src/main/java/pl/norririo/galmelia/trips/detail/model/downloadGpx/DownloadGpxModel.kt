/*
 * Drives the GPX download screen. It follows route detail updates and keeps a view state that says
 * whether to show the pro notice and the storage-permission notice. On request it emits a one-off
 * event carrying the route's points and a file name. State goes out through a StateFlow and
 * outcomes through an event flow. A download needs a route to have arrived from the observed flow
 * first; otherwise the non-null assertion throws and a Failure event is emitted instead.
 */
package pl.norririo.galmelia.trips.detail.model.downloadGpx

import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLngAltTimestamp
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.trips.detail.data.DetailRoute
import pl.norririo.galmelia.trips.detail.model.downloadGpx.viewData.GpxViewEvent
import pl.norririo.galmelia.trips.detail.model.downloadGpx.viewData.GpxViewState
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class DownloadGpxModel(
    private val permissions: SuspendPermissions,
    private val currentUserStorage: CurrentUserStorage,
    observeRouteDetail: Flow<DetailRoute?>,
    private val scope: CoroutineScope
) {

    /**
     * Last route received from observeRouteDetail; it stays null until the first emission, and a
     * null emission clears it again.
     */
    private var detailRoute: DetailRoute? = null

    private val mutableViewState = MutableStateFlow(GpxViewState())
    val viewState: StateFlow<GpxViewState> = mutableViewState

    private val mutableViewEvent = EventFlow<GpxViewEvent>()
    val viewEvent: Flow<GpxViewEvent> = mutableViewEvent.asFlow()

    init {
        scope.launch {
            observeRouteDetail.collect {
                detailRoute = it

                // The pro notice appears only for route-planner routes and only for non-pro users;
                // a null route falls to the else branch with the notice hidden.
                val initialState = if (it?.routeType is RouteType.SavedFromRoutePlanner || it?.routeType is RouteType.LoadedFromRoutePlanner)
                    GpxViewState(
                        showProInfo = !currentUserStorage.currentUserSession.isPro
                    )
                else
                    GpxViewState(
                        showProInfo = false
                    )

                val permissionGranted = permissions.hasPermissionExternalStorageWrite()

                // Each route emission replaces the whole state, so a permissionInfoVisible value
                // set earlier by loadFilePermission is overwritten here.
                mutableViewState.emit(
                    initialState.copy(
                        permissionInfoVisible = !permissionGranted
                    )
                )
            }
        }
    }

    fun loadFilePermission() {
        scope.launch {
            val permissionGranted = permissions.hasPermissionExternalStorageWrite()
            if (permissionGranted)
                // The helpers launch their own coroutines, so the state changes after this
                // coroutine has finished its check.
                hidePermissionInfo()
            else
                showPermissionInfo()
        }
    }

    /**
     * Copies the current state so that only permissionInfoVisible changes and the pro notice keeps
     * its value.
     */
    private fun showPermissionInfo(): Job = scope.launch {
        mutableViewState.emit(
            mutableViewState.value.copy(
                permissionInfoVisible = true
            )
        )
    }

    private fun hidePermissionInfo(): Job = scope.launch {
        mutableViewState.emit(
            mutableViewState.value.copy(
                permissionInfoVisible = false
            )
        )
    }

    fun startGpxDownloading() {
        scope.launch {
            try {
                // The request result is forwarded whatever it is, and the event's receiver decides
                // what to do when permission is refused.
                val permission = permissions.requestExternalStorageWrite()

                val name = detailRoute!!.prepareGpxDetailName()

                val gpxRoute = mapGpxPoints(detailRoute!!)

                mutableViewEvent.emitEvent(
                    GpxViewEvent.DownloadGpx(
                        permissionStatus = permission,
                        gpxPoints = gpxRoute,
                        gpxPointsRouteName = name
                    )
                )
            } catch (e: Throwable) {
                // Any throwable from the permission request, the name or the point mapping ends up
                // here, including the one from a missing route.
                mutableViewEvent.emitEvent(
                    GpxViewEvent.Failure
                )
            }
        }
    }

    // Point times are relative; shift them by the route's add date to get absolute timestamps
    private fun mapGpxPoints(detailRoute: DetailRoute): List<LatLngAltTimestamp> =
        detailRoute.points.map { point ->
            LatLngAltTimestamp.create(
                latitude = point.position.latitude,
                longitude = point.position.longitude,
                altitude = point.position.altitude,
                timestamp = point.time.inWholeMilliseconds.plus(detailRoute.addDate?.time ?: 0L).toDuration(DurationUnit.MILLISECONDS)
            )
        }

    /**
     * Chooses the file name. For example, slug "tatra-loop" is used as is; an empty slug with
     * route id 42 gives "42"; route id 0 gives a random number from 1000 to 4999, because the
     * upper bound of nextInt is exclusive.
     */
    private fun DetailRoute.prepareGpxDetailName(): String =
        if (slug.isNotEmpty())
            slug
        else {
            val routeId = routeType.saveLoadRouteId().rawValue

            if (routeId == 0)
                Random.nextInt(1000, 5000).toString()
            else
                routeId.toString()
        }
}
