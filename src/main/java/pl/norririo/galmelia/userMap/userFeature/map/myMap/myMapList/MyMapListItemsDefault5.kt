package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import pl.norririo.galmelia.header.MyMapHeader

/** Grid item content: one row per map header, marked active when it is the current map. */
class MyMapListItemsDefault5(
    private val items: List<MyMapHeader>,
    private val state: MyMapListViewState,
    private val events: (Any?) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must be within items; otherwise the lookup throws IndexOutOfBoundsException.
        val item = items[index]
        // Remove mode is read from the shared state, so every row switches together; only the
        // active map's row is marked.
        MyMapListRow(
            myMapHeader = item,
            isEditing = state.listMode == MyMapListMode.Remove,
            isActive = item.myMapId == state.activeMyMapId,
            events = events
        )
    }

}
