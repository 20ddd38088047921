/*
 * Describes a found point of interest as either hidden, carrying no data, or shown with its
 * position, optional name, radius and display flags; only cloudInvisible has a default, false.
 */
package pl.norririo.galmelia.userMap.userFeature.map.viewData

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

sealed class FoundPoiViewState {
    data object HideFoundPoi : FoundPoiViewState()
    data class ShowFoundPoi(
        val cloudInvisible: Boolean = false,
        val latLng: LatLng,
        val name: String?,
        val isPro: Boolean,
        val canAddNewPoint: Boolean,
        val radius: Distance,
        val isRegion: Boolean
    ) : FoundPoiViewState()
}
