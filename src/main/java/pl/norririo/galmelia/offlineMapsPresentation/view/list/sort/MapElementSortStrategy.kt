/*
 * Declares a suspending contract that receives offline map filter elements to reorder and returns
 * nothing.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.sort

import pl.norririo.galmelia.offlineMapsPresentation.view.list.filter.OfflineMapFilterElement

interface MapElementSortStrategy {

    suspend fun sortElements(mutableElements: List<OfflineMapFilterElement>)
}
