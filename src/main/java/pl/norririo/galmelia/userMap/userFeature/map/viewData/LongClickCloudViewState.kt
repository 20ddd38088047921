/*
 * Holds the state of a map cloud at an optional point; every field defaults to false or null, so a
 * bare instance shows no cloud.
 */
package pl.norririo.galmelia.userMap.userFeature.map.viewData

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

data class LongClickCloudViewState(
    val cloudInvisible: Boolean = false,
    val showCloud: Boolean = false,
    val point: LatLng? = null,
    val isPro: Boolean = false,
    val isLoggedIn: Boolean = false,
    val canAddNewPoint: Boolean = false,
    val altitude: Distance? = null,
    val loadingAltitude: Boolean = false,
    val name: String? = null,
)
