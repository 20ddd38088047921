package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Maps a grid index to the span of the item at that index. */
class MyMapListItemsDefault3(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    /**
     * The scope is passed through unchanged so the span function can read line sizes; the index
     * must be within items.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) = span(
        scope,
        items[index]
    )

}
