/*
 * Pairs a map list entry with its synchronization state and, once at construction, derives a
 * normalized name and its words for word-by-word name matching.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.filter

import pl.norririo.library.androidUtilsLibrary.removePolishSignsAndLowerCase
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.core.location.Locatable
import pl.norririo.galmelia.offlineMapsDomain.list.OfflineMapListElement
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState

data class OfflineMapFilterElement(
    val element: OfflineMapListElement,
    val state: OfflineMapState,
) : Locatable {
    val normalizedName = removePolishSignsAndLowerCase(element.name)

    /**
     * Splitting on single spaces leaves empty tokens where spaces repeat, e.g. "a  b" gives "a",
     * "", "b"; the filter removes them.
     */
    val wordsTable = normalizedName
        .split(" ")
        .filter { it.isNotEmpty() }

    /**
     * Builds a location from the entry's center latitude and longitude.
     */
    override val location: LatLngAlt
        get() = LatLngAlt.create(element.center.latitude, element.center.longitude)
}
