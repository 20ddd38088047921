/*
 * Holds the stamps shown on the map and any open stamp detail.
 */
package pl.norririo.galmelia.stamps.map

import pl.norririo.galmelia.stamps.stamp.Stamp

data class StampsMapViewState(
    val stamps: List<Stamp> = emptyList(),
    val stampDetailViewState: StampDetailViewState? = null
)
