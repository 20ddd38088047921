/*
 * Implements the sort strategy by running sortByUserLocation on the elements inside
 * Dispatchers.Default, so the caller suspends until that work finishes and nothing is returned.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.sort

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.coreAndroid.location.sortByUserLocation
import pl.norririo.galmelia.offlineMapsPresentation.view.list.filter.OfflineMapFilterElement

internal class UserLocationMapElementSortStrategy : MapElementSortStrategy {
    override suspend fun sortElements(mutableElements: List<OfflineMapFilterElement>) {
        withContext(Dispatchers.Default) {
            mutableElements.sortByUserLocation()
        }
    }
}
