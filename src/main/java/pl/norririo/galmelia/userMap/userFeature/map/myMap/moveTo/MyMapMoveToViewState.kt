/*
 * Immutable state of the move-to screen, holding the item, its current map and the maps.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo

import java.util.UUID

import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.shared.MyMapId

internal data class MyMapMoveToViewState(
    val itemId: UUID? = null,
    val itemMapId: MyMapId? = null,
    val maps: List<MyMapHeader> = listOf()
) {
    /**
     * Recomputed on each read, this leaves out any map whose id equals itemMapId, so the item's
     * own map is not offered.
     */
    val mapView: List<MyMapHeader>
        get() = maps.filter { it.myMapId != itemMapId }
}
