/*
 * Keeps only a stamp's id, position, radius and accomplished flag, without its texts or dates.
 */
package pl.norririo.galmelia.stamps.stamp

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

data class LightweightStamp(
    val id: StampId,
    val position: LatLng,
    val radius: Distance,
    val isAccomplished: Boolean,
)
