/*
 * Renders one lazy-list row: it takes the TagView at the given index and draws it as a TagSelector
 * with its selection flag, state.listMode and the events callback.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import pl.norririo.galmelia.screen.tags.TagView
import pl.norririo.galmelia.screen.tags.TagsViewState

class TagsScreenItemContent(
    private val items: List<TagView>,
    private val state: TagsViewState,
    private val events: (TagsScreenEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws, so the list's item count must equal items.size.
        val item = items[index]
        TagSelector(
            item.tag,
            item.isSelected,
            state.listMode,
            events
        )
    }
}
