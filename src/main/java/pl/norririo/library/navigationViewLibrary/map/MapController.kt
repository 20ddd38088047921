/*
 * Connects the user-location view model to the map. It draws the location button from the model's
 * state, turns one-shot view events into camera moves or toasts, and tells the model when the user
 * drags the map. prepareMapButton must be called once the views exist. It starts two collectors
 * tied to the lifecycle, one for state and one for events, and registers the click and
 * move-gesture listeners. Camera changes run inside mapView.postOnMap. The trackingZoom flag is
 * shared by the event handlers: while it is set, follow and navigation updates ask for zoom 18.
 */
package pl.norririo.library.navigationViewLibrary.map

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import pl.norririo.androidMapEngine.android.AndroidMapView
import pl.norririo.library.androidUtilsLibrary.isLandscape
import pl.norririo.library.androidUtilsLibrary.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButtonState
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEvent
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewState
import pl.norririo.library.navigation.viewState.AppNavigationViewModel
import pl.norririo.library.navigationEngine.math.traceBearing.TraceBearing
import pl.norririo.library.navigationViewLibrary.extensions.toMultiplatformState
import pl.norririo.library.translationsLibrary.R
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.cameraUpdate.createAttributesCameraPositionUpdate
import pl.norririo.mapEngine.cameraUpdate.createPointCameraPositionUpdate
import pl.norririo.mapEngine.engine.addOnMoveGestureListener
import pl.norririo.mapboxEngine.MapboxView

class MapController(
    private val context: Context,
    override val lifecycle: Lifecycle,
    private val mapboxView: MapboxView,
    private val mapView: AndroidMapView,
    private val userLocationViewModel: UserLocationViewModel,
    private val androidNavigationViewModel: AppNavigationViewModel,
    private val mapButtonEffect: ((UserLocationViewEvent) -> Unit)? = null
) : LifecycleOwner {

    /**
     * While true, ShowUserPosition and SetNewNavigationBearing request cameraZoom. Once cleared
     * they pass no zoom, so the user's own zoom level is left alone until resetNavigatingZoom sets
     * the flag again.
     */
    private var trackingZoom = true
    private val cameraZoom = 18.0

    /**
     * Each call launches new collectors and adds new listeners, so calling it twice would handle
     * every state and event twice.
     */
    fun prepareMapButton(mapButton: UserLocationButton, mapButtonText: MaterialButton) {
        lifecycleScope.launch {
            // flowWithLifecycle uses the default STARTED state, so collection stops when the owner
            // drops below STARTED and starts again on return.
            userLocationViewModel.stateData.flowWithLifecycle(lifecycle).collect { userLocationState ->
                androidNavigationViewModel.saveCameraState(userLocationState.buttonStateUser.toMultiplatformState())
                renderLocationViewState(
                    userLocationViewState = userLocationState,
                    mapButton = mapButton,
                    mapButtonText = mapButtonText
                )
            }
        }
        mapButton.onClick {
            userLocationViewModel.onUserLocationNavigationButtonClicked()
        }
        mapView.postOnMap { map ->
            map.addOnMoveGestureListener({
                map.showUserLocationMarker()
                userLocationViewModel.onUserMovedMap()
                androidNavigationViewModel.showResetCameraButton()
            })
        }
        lifecycleScope.launch {
            userLocationViewModel.viewEvent.flowWithLifecycle(lifecycle).collect {
                resolveLocationViewEffect(it)
            }
        }
    }

    /**
     * Each event either updates the camera on the map thread through postOnMap or shows a toast.
     * Zoom is forced only where the flag or the branch asks for it.
     */
    private fun resolveLocationViewEffect(effect: UserLocationViewEvent) {
        when (effect) {
            is UserLocationViewEvent.ShowUserPosition -> {
                androidNavigationViewModel.hideResetCameraButton()
                mapView.postOnMap { map ->
                    val zoom = if (trackingZoom) cameraZoom else null
                    val camera = createPointCameraPositionUpdate(effect.position) {
                        animate = true
                        tilt = 0.0
                        this.zoom = zoom
                        dontZoomOut = true
                    }

                    // Once the camera is already close to the target zoom, stop forcing it
                    if (map.cameraPosition.zoom.toInt() == cameraZoom.toInt() || map.cameraPosition.zoom.toInt() == cameraZoom.toInt() - 1) {
                        // The zoom read here is the one before this update is applied. For
                        // example, at zoom 10 the first update still requests 18. A later event
                        // that finds zoom 17.4 (17 as an integer, which is 18 − 1) clears the
                        // flag. At 16.9 the flag stays set.
                        trackingZoom = false
                    }

                    map.showUserLocationMarker()
                    map.updateCamera(camera)
                }
            }

            // These three failures only show a toast; the camera is left unchanged.
            UserLocationViewEvent.NoLocationFound -> {
                context.toast(context.getString(R.string.the_location_not_found))
            }

            UserLocationViewEvent.LocationDisabled -> {
                context.toast(context.getString(R.string.location_disabled))
            }

            UserLocationViewEvent.NoPermission -> {
                context.toast(context.getString(R.string.location_permission_denied))
            }

            is UserLocationViewEvent.ResetCamera -> {
                // Resetting ends forced zoom. Only bearing and tilt are set, so the position and
                // zoom stay as they are.
                trackingZoom = false
                val camera = createAttributesCameraPositionUpdate {
                    bearing = 0.0
                    tilt = 0.0
                    animate = true
                }
                mapView.postOnMap { map ->
                    map.showUserLocationMarker()
                    map.updateCamera(camera)
                }
            }

            is UserLocationViewEvent.MoveToPoint -> {
                // The camera pans with animation to the given point. Zoom and tilt are not set and
                // no marker is shown.
                val camera = createPointCameraPositionUpdate(effect.position) {
                    animate = true
                }
                mapView.postOnMap { map ->
                    map.updateCamera(camera)
                }
            }

            is UserLocationViewEvent.SetNewBearing -> {
                // Unlike the other follow branches, this one always forces cameraZoom, whatever
                // trackingZoom says, and tilts the camera to 60 degrees.
                val camera = createAttributesCameraPositionUpdate {
                    bearing = effect.bearing
                    tilt = 60.0
                    animate = true
                    zoom = cameraZoom
                }
                mapView.postOnMap { map ->
                    map.showUserLocationMarker()
                    map.updateCamera(camera)
                }
            }

            is UserLocationViewEvent.SetNewNavigationBearing -> {
                androidNavigationViewModel.hideResetCameraButton()
                val navigation = androidNavigationViewModel.getCurrentNavigation()
                // A route bearing is computed only when the current navigation has a non-empty
                // trace. The position passed in is null unless the last cached location is a
                // Success.
                val traceBearing = navigation?.routeForNavigation?.trace?.takeIf { it.isNotEmpty() }
                    ?.let { trace ->
                        val location = getLastCachedLocation()
                        val position = (location as? LocationState.Success)?.location?.toLatLngAlt()
                        TraceBearing.calculateTraceBearing(
                            position = position,
                            trace = trace
                        )
                    }
                // The smallest angle between the two bearings decides which one is used. With an
                // event bearing of 350 and a segment of 10: abs gives 340, 340 % 360 is 340, and
                // min(340, 20) is 20. Since 20 < 60, the segment bearing 10 is used. With 90
                // against 200 the gap is 110, so 90 is kept.
                val newBearing = traceBearing?.segmentAngle?.let { bearingFromLine ->
                    if (
                        (abs(effect.bearing - bearingFromLine) % 360.0).let { minOf(it, 360.0 - it) } < 60.0
                    ) {
                        bearingFromLine
                    } else {
                        effect.bearing
                    }
                } ?: effect.bearing
                // The camera is placed at the matched point on the route segment when one exists,
                // otherwise at the event position.
                val pointPosition = traceBearing?.positionOnSegment ?: effect.position
                // Padding moves the focus point toward the bottom of the screen, and in landscape
                // toward the right as well. For example, screenHeightDp 800 gives paddingTop (800
                // × 0.667).toInt() = 533. In portrait the left padding is 0.
                val camera = CameraPositionUpdate.ToPointZoom(
                    point = pointPosition,
                    zoom = if (trackingZoom) cameraZoom else null,
                    animate = true,
                    tilt = 60.0,
                    bearing = newBearing,
                    dontZoomOut = false,
                    duration = 1.seconds,
                    paddingLeft = if (context.isLandscape) {
                        (context.resources.configuration.screenWidthDp * 0.6666666666666666).toInt()
                    } else {
                        0
                    },
                    paddingTop = (context.resources.configuration.screenHeightDp * 0.6666666666666666).toInt()
                )
                mapView.postOnMap { map ->
                    if (map.cameraPosition.zoom.toInt() == cameraZoom.toInt() || map.cameraPosition.zoom.toInt() == cameraZoom.toInt() - 1) {
                        trackingZoom = false
                    }
                    // Navigation uses the mapboxView navigation marker, not the plain
                    // user-location marker shown by the other branches.
                    mapboxView.showUserNavigationMarker()
                    map.updateCamera(camera)
                }
            }
        }
    }

    /**
     * Makes the next follow or navigation updates force cameraZoom again, until the map reaches
     * it.
     */
    fun resetNavigatingZoom() {
        trackingZoom = true
    }

    /**
     * Uses the same view-model path as a drag gesture, but does not show the reset-camera button.
     */
    fun stopFollowing() {
        userLocationViewModel.onUserMovedMap()
    }

    /**
     * The button copies the state's mode and rotation. The text button is hidden for IDLE and
     * FOLLOW_ROTATION; nothing here makes it visible for other states.
     */
    private fun renderLocationViewState(
        userLocationViewState: UserLocationViewState,
        mapButton: UserLocationButton,
        mapButtonText: MaterialButton
    ) {
        val rotation = userLocationViewState.rotation
        mapButton.state = userLocationViewState.buttonStateUser
        mapButton.rotation = rotation
        when (userLocationViewState.buttonStateUser) {
            UserLocationButtonState.IDLE -> {
                hideView(mapButtonText)
            }

            UserLocationButtonState.FOLLOW_ROTATION -> {
                hideView(mapButtonText)
            }

            else -> Unit
        }

    }
}
