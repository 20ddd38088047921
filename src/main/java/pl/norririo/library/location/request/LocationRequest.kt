package pl.norririo.library.location.request

import pl.norririo.library.units.distance.Distance

/**
 * What kind of updates a caller wants: accuracy, and the distance to move between updates.
 * Equal requests share one provider.
 */
data class LocationRequest(
    val requestAccuracy: LocationRequestAccuracy,
    val requestDistance: Distance
)

enum class LocationRequestAccuracy {
    MAX_ACCURACY
}
