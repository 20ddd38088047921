/*
 * View results that each build a new MyMapMoveToViewState by copying the previous one with some
 * fields changed. LoadItem sets the item and the map it is in, and SetMaps replaces the list of
 * maps.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo

import java.util.UUID

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.shared.MyMapId

internal sealed class MyMapMoveToViewResult : ViewResult<MyMapMoveToViewState> {

    class LoadItem(
        private val itemId: UUID?,
        private val itemMapId: MyMapId?
    ) : MyMapMoveToViewResult() {
        override fun toViewState(previousState: MyMapMoveToViewState): MyMapMoveToViewState {
            // Both fields are always overwritten, so a null here clears any earlier item or map
            // id.
            return previousState.copy(
                itemId = this.itemId,
                itemMapId = this.itemMapId
            )
        }
    }

    class SetMaps(
        private val maps: List<MyMapHeader>
    ) : MyMapMoveToViewResult() {
        override fun toViewState(previousState: MyMapMoveToViewState): MyMapMoveToViewState {
            // Replaces the whole list and keeps the item fields from the previous state.
            return previousState.copy(maps = maps)
        }
    }
}
