/*
 * Immutable stamp detail view state: the stamp, its groups, and flags for location checking,
 * location error and a too-far distance.
 */
package pl.norririo.galmelia.stamps.map

import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.stamp.Stamp

data class StampDetailViewState(
    val stampDetail: Stamp,
    val stampGroups: List<Stamps.Group>,
    val isCheckingLocation: Boolean = false,
    val showLocationError: Boolean = false,
    val showYouAreTooFar: Boolean = false,
    val tooFarDistance: Distance? = null
)
