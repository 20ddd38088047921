/*
 * Fans out the positions of a single UserLocationListener to any number of subscribers.
 * UserLocationsMap installs its two callbacks when built, then forwards each position to every
 * provider in its set.
 */
package pl.norririo.galmelia.recordTrackDomain.location

import java.util.concurrent.CopyOnWriteArraySet
import pl.norririo.galmelia.recordTrackDomain.location.model.LatLngAltAcc

/** Receives the user's positions while registered. */
interface UserLocationProvider {
    fun onNewUserLocation(location: LatLngAltAcc)
    fun onNewUserDisplacementLocation(location: LatLngAltAcc)
}

interface UserLocationProviders {
    fun addLocationProvider(provider: UserLocationProvider)
    fun removeLocationProvider(provider: UserLocationProvider)
}

/** Hands every position of the shared listener to each registered provider. */
class UserLocationsMap(coldFlow: UserLocationListener) : UserLocationProviders {

    /**
     * A copy-on-write set lets a provider add or remove itself during a delivery without breaking
     * the loop. Adding the same provider twice keeps only one entry.
     */
    private val providers = CopyOnWriteArraySet<UserLocationProvider>()

    /**
     * This assigns the listener's callbacks rather than adding to them, so only the last
     * UserLocationsMap built on a listener receives its positions.
     */
    init {
        coldFlow.onNewLocation = { location -> providers.forEach { it.onNewUserLocation(location) } }
        coldFlow.onNewDisplacementLocation = { location ->
            providers.forEach { it.onNewUserDisplacementLocation(location) }
        }
    }

    override fun addLocationProvider(provider: UserLocationProvider) {
        providers.add(provider)
    }

    override fun removeLocationProvider(provider: UserLocationProvider) {
        providers.remove(provider)
    }
}
