/*
 * Keeps the altitude of the latest location fix in memory for the recording statistics. An
 * anonymous UserLocationProvider is registered with the shared UserLocationProviders on initialize
 * and removed on clear. Between those two calls, each fix overwrites the stored value, and
 * getElevation returns it.
 */
package pl.norririo.galmelia.recordTrackDomain.elevation

import kotlinx.coroutines.CoroutineScope
import pl.norririo.galmelia.recordTrackDomain.StatisticsController
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsProvider
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationProvider
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationProviders
import pl.norririo.galmelia.recordTrackDomain.location.model.LatLngAltAcc

/** The elevation of the user's last position; null before the first fix. */
class CurrentElevationController(
    @Suppress("unused") private val userElevationScope: CoroutineScope,
    private val userLocationProviders: UserLocationProviders,
    @Suppress("unused") private val recordingSettingsProvider: RecordingSettingsProvider,
) : StatisticsController {

    /**
     * Volatile so that getElevation sees the callback's latest write even from another thread.
     * clear does not reset it, so the last altitude stays readable after unregistering.
     */
    @Volatile private var elevation: Double? = null

    private val provider = object : UserLocationProvider {
        override fun onNewUserLocation(location: LatLngAltAcc) {
            elevation = location.altitude
        }

        override fun onNewUserDisplacementLocation(location: LatLngAltAcc) = Unit
    }

    override fun initialize() = userLocationProviders.addLocationProvider(provider)

    override fun clear() = userLocationProviders.removeLocationProvider(provider)

    fun getElevation(): Double? = elevation
}
