/*
 * Turns the device's location updates into calls on the app's listeners. observeUserLocation
 * starts one collection on applicationScope that passes every location state on and sends each
 * successful fix to onFix, and stop cancels it. onFix builds a LatLngAltAcc with the altitude
 * converted by the geoid converter and sends it as a location. It sends the same value again as a
 * displacement when it is at least minDisplacement from the last displacement, and it reports the
 * fix's speed when the fix has one.
 */
package pl.norririo.galmelia.recordTrackDomain.controllers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.core.time.TimeProvider
import pl.norririo.galmelia.coreAndroid.location.LocationRequests
import pl.norririo.galmelia.recordTrackDomain.earthGravitationModel.EarthGravitationAltitudeConverter
import pl.norririo.galmelia.recordTrackDomain.location.LocationStateListener
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationListener
import pl.norririo.galmelia.recordTrackDomain.location.model.LatLngAltAcc
import pl.norririo.galmelia.recordTrackDomain.speed.UserSpeedListener

/**
 * Listens to the device's positions at the recording interval and hands them on: every fix (its
 * GPS altitude turned into elevation above the geoid), the fixes that moved at least
 * minDisplacement from the last one handed on as such, and the speed.
 */
internal class UserLocationController(
    private val applicationScope: CoroutineScope,
    private val geoidConverter: EarthGravitationAltitudeConverter,
    private val userLocationListener: UserLocationListener,
    private val userSpeedListener: UserSpeedListener,
    private val locationStateListener: LocationStateListener,
    private val permissions: SuspendPermissions,
    @Suppress("unused") private val timeProvider: TimeProvider,
    @Suppress("unused") private val applicationConfiguration: ApplicationConfiguration,
) {
    /**
     * Non-null while collecting, which makes a second call to observeUserLocation do nothing.
     */
    private var job: Job? = null
    /**
     * Not reset by stop, so after a restart the first fix counts as a displacement only if it is
     * at least minDisplacement from the last displacement before stop.
     */
    private var lastDisplacement: LatLngAltAcc? = null

    fun observeUserLocation() {
        if (job != null) return
        job = observeLocation(applicationScope, LocationRequests.fastLocationRequest, permissions) { state ->
            locationStateListener.onNewState(state)
            // Every state, failures included, goes to locationStateListener first; only a success
            // carries a fix.
            if (state is LocationState.Success) onFix(state.location)
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    private fun onFix(fix: android.location.Location) {
        // Android's Location reports an altitude of 0.0 when the fix has none, and that value is
        // converted here like any other.
        val elevation = geoidConverter.transformToElevation(LatLngAlt.create(fix.latitude, fix.longitude, fix.altitude))
        val location = LatLngAltAcc(fix.latitude, fix.longitude, elevation, fix.accuracy.toDouble().meters)
        userLocationListener.onNewLocation(location)
        val last = lastDisplacement
        // Distance is measured from the last displacement, not from the last fix, so slow drift
        // adds up. For example, fixes 2 m apart give a displacement on every third fix, at 6 m.
        if (last == null || location.distanceToPoint(last) >= minDisplacement) {
            lastDisplacement = location
            userLocationListener.onNewDisplacementLocation(location)
        }
        // Android reports speed in metres per second.
        if (fix.hasSpeed()) userSpeedListener.onNewSpeed(fix.speed)
    }

    private companion object {
        val minDisplacement = 5.0.meters
    }
}
