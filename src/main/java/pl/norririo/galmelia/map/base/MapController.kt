/*
 * Binds a location button and an optional compass button to a map view, turning the user-location
 * view model's state and events into camera updates, marker changes and toasts. The buttons must
 * be passed to prepareMapButton, which starts lifecycle-bound collectors for the view model's
 * state and event flows and registers move, rotate and shove gesture listeners on the map. Gesture
 * and state updates both end in onRotationChanged, which reads the camera's bearing and tilt to
 * set the compass rotation and visibility. Two CachedBearing instances hold separate bearing
 * caches for plain and navigation bearing events.
 */
package pl.norririo.galmelia.map.base

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mapbox.android.gestures.ShoveGestureDetector
import com.mapbox.maps.plugin.gestures.OnShoveListener
import com.mapbox.maps.plugin.gestures.addOnShoveListener
import kotlinx.coroutines.launch
import pl.norririo.library.coroutinePermission.location.LocationPermission
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.mapButtonsLibrary.compass.CompassButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButtonState
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEvent
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewState
import pl.norririo.library.translationsLibrary.R
import pl.norririo.library.viewUtilsLibrary.fadeIn
import pl.norririo.library.viewUtilsLibrary.fadeOut
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.mapEngine.cameraUpdate.createAttributesCameraPositionUpdate
import pl.norririo.mapEngine.cameraUpdate.createPointCameraPositionUpdate
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.engine.addOnMoveGestureListener
import pl.norririo.mapEngine.listeners.RotateGestureListener
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.map.base.settings.MapTilt
import pl.norririo.galmelia.map.base.settings.MapZoom
import pl.norririo.galmelia.map.compass.CompassBearing
import pl.norririo.galmelia.map.mapSettings.MapSettings

/**
 * Controller for Mapbox.
 * Use [prepareMapButton] function to bind the location and compass buttons.
 */
class MapController(
    private val context: Context,
    override val lifecycle: Lifecycle,
    private val mapboxView: MapboxView,
    private val userLocationViewModel: UserLocationViewModel,
    private val permissions: SuspendPermissions,
    private val mapSettings: MapSettings,
    private val applicationConfiguration: ApplicationConfiguration,
    private val mapButtonEvent: ((UserLocationViewEvent) -> Unit)? = null
) : LifecycleOwner {

    /**
     * Set by prepareMapButton; until then it is null and every compass update below does nothing,
     * since each access is null-safe.
     */
    private var compassButton: CompassButton? = null
    /**
     * Used only for SetNewBearing events, kept apart from the navigation cache so the two event
     * kinds never read each other's cached value.
     */
    private val cachedBearing = CachedBearing()
    /**
     * Used only for SetNewNavigationBearing events.
     */
    private val cachedNavigationBearing = CachedBearing()

    fun prepareMapButton(mapButton: UserLocationButton, compassButton: CompassButton? = null) {
        // Stored first so the gesture listeners and state rendering registered below can reach the
        // compass when they fire later.
        this.compassButton = compassButton

        lifecycleScope.launch {
            // flowWithLifecycle stops collection when the lifecycle drops below STARTED and
            // restarts it when the lifecycle returns to STARTED.
            userLocationViewModel.stateData.flowWithLifecycle(lifecycle).collect {
                renderLocationViewState(it, mapButton)
            }
        }

        mapButton.onClick {
            userLocationViewModel.onSimpleUserLocationButtonClicked()
        }

        // On a pan, the marker reset waits for a suspending permission request, while
        // onUserMovedMap runs immediately without waiting for it.
        mapboxView.postOnMap { mapView ->
            mapView.addOnMoveGestureListener({
                // launchWhenCreated suspends this block until the lifecycle is at least CREATED.
                lifecycleScope.launchWhenCreated {
                    val permission = permissions.requestLocation()
                    if (permission == LocationPermission.FINE)
                        // The marker returns to its default look only when fine location is
                        // granted; coarse or no permission leaves it unchanged.
                        mapView.setMarkerToDefault(applicationConfiguration)
                }
                userLocationViewModel.onUserMovedMap()
            })
        }

        lifecycleScope.launch {
            userLocationViewModel.viewEvent.flowWithLifecycle(lifecycle).collect { viewEvent ->
                mapButtonEvent?.invoke(viewEvent)
                // The optional external callback sees each event before the controller renders it.
                renderLocationViewEvent(viewEvent)
            }
        }

        // Rotation both during and at the end of the gesture refreshes the compass; gesture start
        // is ignored because the bearing has not changed yet.
        mapboxView.postOnMap { mapView ->
            mapView.addOnRotateGestureListener(object : RotateGestureListener {
                override fun onGestureStart() {}

                override fun onRotate() {
                    onRotationChanged(mapView)
                }

                override fun onGestureEnd() {
                    onRotationChanged(mapView)
                }
            })
        }

        // Shove gestures change tilt, which can change compass visibility. The listener is nested
        // in postOnMap so the map engine is captured for onRotationChanged.
        mapboxView.postOnMap { mapView ->
            mapboxView.postOnMapbox { view ->
                view.addOnShoveListener(object : OnShoveListener {
                    override fun onShoveBegin(detector: ShoveGestureDetector) {}

                    override fun onShove(detector: ShoveGestureDetector) {
                        onRotationChanged(mapView)
                    }

                    override fun onShoveEnd(detector: ShoveGestureDetector) {
                        onRotationChanged(mapView)
                    }
                })
            }
        }

        // Clicking the compass resets the view model, animates the icon back to 0 degrees and
        // fades it out while keeping its layout space (gone = false).
        compassButton?.let { button ->
            button.onClick {
                userLocationViewModel.resetToDefaultState()
                compassButton.animate().rotation(0f).start()
                button.fadeOut(gone = false)
            }
        }
    }

    private fun onRotationChanged(mapView: MapEngine<*>) {
        // The camera bearing is turned into a compass rotation. For example, a bearing of 90 gives
        // 270, and a bearing of 0 gives 360.
        setNewBearingOnCompass(
            360f - mapView.cameraPosition.bearing.toFloat(),
            mapView.cameraPosition.tilt
        )
    }

    private fun setNewBearingOnCompass(bearing: Float, tilt: Double) {
        compassButton?.rotation = bearing
        // Despite its name, this flag is true when the map is tilted and the 3D layer setting is
        // off. The tilt is truncated first, so a tilt of 0.7 counts as flat. A tilt of 30 with the
        // layer off keeps the compass shown whatever the bearing.
        val is3dLayerActive = tilt.toInt() != 0 && !mapSettings.is3dLayerActive()
        val compassBearing = CompassBearing(bearing)

        // If compass doesn't have to be shown and the map isn't tilted without the 3D layer
        if (!compassBearing.shouldShowButton and !is3dLayerActive)
            compassButton?.fadeOut(gone = false) // then hide compass button
        else compassButton?.fadeIn() // otherwise show compass button
    }

    /**
     * Update map position or show location messages
     */
    private fun renderLocationViewEvent(viewEvent: UserLocationViewEvent) {
        // This covers each view-model event: camera moves, bearing and tilt changes, resets, and
        // toasts for failures.
        when (viewEvent) {
            is UserLocationViewEvent.MoveToPoint -> {
                val update = createPointCameraPositionUpdate(viewEvent.position) { animate = true }
                mapboxView.postOnMap { mapView ->
                    mapView.updateCamera(update)
                }
            }
            is UserLocationViewEvent.SetNewNavigationBearing -> {
                val update = createPointCameraPositionUpdate(viewEvent.position) {
                    // Falls back to the raw bearing when the cache returns null. Subtracting 360
                    // keeps the same heading, so 90 becomes -270.
                    val result = cachedNavigationBearing.getBearing(viewEvent.bearing)
                    bearing = (result ?: viewEvent.bearing) - 360.0
                    tilt = MapTilt.Navigation.value
                    animate = true
                }
                // Switching to the navigation marker needs fine permission. The camera update
                // below is posted whether or not that permission is granted.
                lifecycleScope.launchWhenCreated {
                    val permission = permissions.requestLocation()
                    if (permission == LocationPermission.FINE) {
                        mapboxView.setMarkerToNavigation()
                    }
                }
                mapboxView.postOnMap { mapView ->
                    mapView.updateCamera(update)
                }
            }
            is UserLocationViewEvent.SetNewBearing -> {
                val update = createAttributesCameraPositionUpdate {
                    // Unlike the navigation case, the cached value is used with no fallback, and
                    // the move is not animated.
                    bearing = cachedBearing.getBearing(viewEvent.bearing)
                    tilt = MapTilt.Navigation.value
                    animate = false
                }
                // The marker reset runs asynchronously after the permission request, while the
                // camera update is applied straight away.
                mapboxView.postOnMap { mapView ->
                    lifecycleScope.launchWhenCreated {
                        val permission = permissions.requestLocation()
                        if (permission == LocationPermission.FINE)
                            mapView.setMarkerToDefault(applicationConfiguration)
                    }
                    mapView.updateCamera(update)
                }
            }
            is UserLocationViewEvent.ResetCamera -> {
                // Bearing goes to north, and tilt goes back to the user's configured tilt rather
                // than the navigation tilt.
                val update = createAttributesCameraPositionUpdate {
                    bearing = 0.0
                    tilt = mapSettings.getMapTilt()
                    animate = true
                }
                mapboxView.postOnMap { mapView ->
                    lifecycleScope.launchWhenCreated {
                        val permission = permissions.requestLocation()
                        if (permission == LocationPermission.FINE)
                            mapView.setMarkerToDefault(applicationConfiguration)
                    }
                    mapView.updateCamera(update)
                    // Passing tilt 0 means the tilt rule cannot keep the compass visible.
                    // CompassBearing(0f) alone decides whether it shows, whatever tilt the camera
                    // ends at.
                    setNewBearingOnCompass(0f, 0.0)
                }
            }
            is UserLocationViewEvent.ShowUserPosition -> {
                mapboxView.postOnMap { mapView ->
                    val update = createPointCameraPositionUpdate(viewEvent.position) {
                        animate = true
                        tilt = mapSettings.getMapTilt()
                        dontZoomOut = true
                        if (applicationConfiguration.zoomInOnFollowLocation)
                            // Zooms in only if the configuration asks for it; dontZoomOut is set
                            // in every case.
                            zoom = MapZoom.MoveToPoint.value
                    }
                    lifecycleScope.launchWhenCreated {
                        val permission = permissions.requestLocation()
                        if (permission == LocationPermission.FINE)
                            mapView.setMarkerToDefault(applicationConfiguration)
                    }
                    mapView.updateCamera(update)
                }
            }
            UserLocationViewEvent.NoLocationFound -> {
                // The failure events only show a toast with text from the translations library;
                // the camera stays where it is.
                context.toast(context.getString(R.string.the_location_not_found))
            }
            UserLocationViewEvent.LocationDisabled -> {
                context.toast(context.getString(R.string.location_disabled))
            }
            UserLocationViewEvent.NoPermission -> {
                context.toast(context.getString(R.string.location_permission_denied))
            }
        }
    }

    /**
     * Update map location button
     * @param userLocationViewState Current location button state
     * @param mapButton Location button
     */
    private fun renderLocationViewState(
        userLocationViewState: UserLocationViewState,
        mapButton: UserLocationButton
    ) {
        val rotation = userLocationViewState.rotation
        // The button's look and rotation follow the view-model state on each emission.
        mapButton.setState(userLocationViewState.buttonStateUser)
        mapButton.rotation = rotation
        mapboxView.postOnMap { mapView ->
            if (userLocationViewState.buttonStateUser == UserLocationButtonState.FOLLOW_ROTATION) {
                onRotationChanged(mapView)
            }
        }
    }
}
