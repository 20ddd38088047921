/*
 * Holds the long-click cloud state; the defaults here are also what HideCloud produces, with no
 * point and every flag false.
 */
package pl.norririo.galmelia.map.longClick

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

data class ShowCloudViewState(
    val point: LatLng? = null,
    val isPro: Boolean = false,
    val isLoggedIn: Boolean = false,
    val canAddNewPoint: Boolean = false,
    val altitude: Distance? = null,
    val loadingAltitude: Boolean = false,
    val name: String? = null
)
