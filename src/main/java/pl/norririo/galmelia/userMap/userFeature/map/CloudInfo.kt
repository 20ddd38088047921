/*
 * Immutable values that MapPointCloud.showCloud builds from its arguments and hands to its binder.
 */
package pl.norririo.galmelia.userMap.userFeature.map

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

data class CloudInfo(
    val latLng: LatLng,
    val name: String?,
    val isPro: Boolean,
    val canAddNewPoint: Boolean,
    val radius: Distance,
    val isRegion: Boolean,
)
