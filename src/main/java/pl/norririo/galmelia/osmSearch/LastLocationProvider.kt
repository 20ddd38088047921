package pl.norririo.galmelia.osmSearch

import pl.norririo.library.latLngAlt.LatLng

/** The user's last known position, or null when there is none yet. */
fun interface LastLocationProvider {
    suspend fun get(): LatLng?
}
