/*
 * Feeds the device's compass heading into the shared navigation model from an Android ViewModel.
 * On construction it subscribes to the model's state flow in viewModelScope, and each emitted
 * state starts or stops the compass provider. The provider calls onDeviceOrientationChanged, which
 * checks each heading against cachedBearing and cachedTime and forwards only the ones that pass.
 * onCleared stops the provider and then clears the model.
 */
package pl.norririo.library.navigationViewLibrary

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.DeviceOrientation
import com.google.android.gms.location.DeviceOrientationListener
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.mapButtonsLibrary.compass.CompassOrientationProvider
import pl.norririo.library.navigation.viewState.AppNavigationViewModel
import pl.norririo.library.navigationEngine.NavigationState

class AndroidNavigationViewModel(
    application: Application,
    val model: AppNavigationViewModel,
    private val permissions: SuspendPermissions,
) : ViewModel(), DeviceOrientationListener {

    private val compassOrientationProvider = CompassOrientationProvider(application)

    init {
        // Device rotation is only tracked while the user is off the route.
        model.stateFlow.onEach { state ->
            when (state.state) {
                is NavigationState.OutOfRoute -> {
                    observeRotation()
                }

                else -> {
                    stopObservingRotation()
                }
            }
        }
            .launchIn(viewModelScope)
    }

    /**
     * cachedBearing and cachedTime hold the last heading that was forwarded. They start at 0.0 and
     * at construction time, so any heading that arrives within 25 ms of creation is dropped.
     */
    internal var cachedBearing = 0.0
    internal val minBearingAngle = 0.5
    internal val timeInterval = 25.milliseconds
    internal var cachedTime = Clock.System.now()

    suspend fun hasLocationPermission(): Boolean = permissions.hasPermissionLocation()

    override fun onCleared() {
        super.onCleared()
        // The provider is stopped before the model is cleared, so it should not deliver further
        // headings to a cleared model.
        stopObservingRotation()
        model.onCleared()
    }

    fun observeRotation() {
        compassOrientationProvider.observeUserRotation(this)
    }

    fun stopObservingRotation() {
        compassOrientationProvider.stop()
    }

    // Passes the heading on only when both the angle and the elapsed time changed enough.
    override fun onDeviceOrientationChanged(orientation: DeviceOrientation) {
        // Each callback launches its own coroutine on viewModelScope, which runs on the main
        // dispatcher, so the check and the cache update in one callback run without another
        // callback interleaving.
        viewModelScope.launch {
            val newBearing = orientation.headingDegrees.toDouble()
            val currentTime = Clock.System.now()
            // The difference is not wrapped at 360 degrees. Going from 359.8 to 0.1 counts as a
            // change of 359.7 degrees.
            val delta = newBearing - cachedBearing
            val minAngleDeltaReached = abs(delta) > minBearingAngle
            val minTimeDeltaReached = currentTime - cachedTime > timeInterval
            // Both comparisons are strict. From 10.0, a heading of 10.4 is dropped, while 10.6 is
            // forwarded once more than 25 ms have passed.
            if (minAngleDeltaReached && minTimeDeltaReached) {
                cachedBearing = newBearing
                cachedTime = currentTime
                model.setNewDeviceOrientation(newBearing)
            }
        }
    }
}
