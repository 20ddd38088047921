/*
 * Holds the tags screen state and derives the displayed list: each tag with its selection flag,
 * filtered by search text, newest first.
 */
package pl.norririo.galmelia.screen.tags

import pl.norririo.galmelia.core.textFilter.removePolishSignsAndLowerCase
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId

data class TagsViewState(
    internal val tags: List<MapElementTagDTO> = emptyList(),
    internal val tagsVisibility: Map<MapElementTagId, Boolean> = emptyMap(),
    val listMode: TagListMode = TagListMode.Normal,
    val isSearchVisible: Boolean = false,
    val searchText: String = "",
) {
    // Most recently updated tags first
    private val comparator = compareByDescending<TagView> { it.tag.updatedAt }
    /**
     * Recomputed on every read; ids missing from tagsVisibility count as unselected.
     */
    val tagsView get() = tags.map { TagView(it, (tagsVisibility[it.id] ?: false)) }
        .filter {
            // Both sides get the same normalisation before a substring check; empty text keeps
            // every tag.
            if (searchText.isNotEmpty()) {
                it.tag.value.removePolishSignsAndLowerCase()
                    .contains(searchText.removePolishSignsAndLowerCase())
            } else true
        }.sortedWith(comparator)
}
