/*
 * Holds two replaceable location callbacks; both start as empty lambdas, so invoking them before
 * assignment does nothing.
 */
package pl.norririo.galmelia.recordTrack

import pl.norririo.galmelia.recordTrackDomain.location.UserLocationListener
import pl.norririo.galmelia.recordTrackDomain.location.model.LatLngAltAcc

class GlobalUserLocationListener : UserLocationListener {
    override var onNewLocation: (LatLngAltAcc) -> Unit = {}
    override var onNewDisplacementLocation: (LatLngAltAcc) -> Unit = {}
}
