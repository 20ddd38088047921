/*
 * Holds a stamp's full data, including every date it was obtained. The latest date is chosen by
 * calendar day only, so among entries from the same day the first one listed wins.
 */
package pl.norririo.galmelia.stamps.stamp

import kotlinx.datetime.LocalDateTime
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

data class Stamp(
    val id: StampId,
    val name: String,
    val obtainedDates: List<LocalDateTime>,
    val description: String,
    val position: LatLng,
    val radius: Distance,
    val location: String,
    val subtitle: String,
) {

    val isAccomplished: Boolean
        get() = obtainedDates.isNotEmpty()

    // Throws NoSuchElementException when the stamp was never obtained.
    val latestObtainedDate: LocalDateTime
        get() = obtainedDates.maxBy { it.date }
}
