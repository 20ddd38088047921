/*
 * Each subclass is one change to the tags screen state: toViewState takes the previous
 * TagsViewState and returns a copy with only its own fields replaced. Everything else carries over
 * unchanged. The selection results copy the visibility map before writing, so the previous state's
 * map is never changed in place. Results can therefore be applied one after another, each output
 * becoming the next previousState.
 */
package pl.norririo.galmelia.screen.tags

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId

sealed class TagsViewResult : ViewResult<TagsViewState> {
    /**
     * Replaces only the tag list; visibility entries for tags that are gone stay in the map.
     */
    class SetTags(private val tags: List<MapElementTagDTO>) : TagsViewResult() {
        override fun toViewState(previousState: TagsViewState): TagsViewState {
            return previousState.copy(
                tags = tags
            )
        }
    }

    class SelectTag(private val id: MapElementTagId) : TagsViewResult() {
        override fun toViewState(previousState: TagsViewState): TagsViewState {
            // Copy first so previousState keeps its own map; selecting an id absent from tags
            // still adds an entry.
            val newVisibilityMap = previousState.tagsVisibility.toMutableMap()
            newVisibilityMap[id] = true
            return previousState.copy(
                tagsVisibility = newVisibilityMap
            )
        }
    }

    class DeselectTag(private val id: MapElementTagId) : TagsViewResult() {
        override fun toViewState(previousState: TagsViewState): TagsViewState {
            val newVisibilityMap = previousState.tagsVisibility.toMutableMap()
            // Writes false rather than removing the key; tagsView treats false and a missing key
            // the same.
            newVisibilityMap[id] = false
            return previousState.copy(
                tagsVisibility = newVisibilityMap
            )
        }
    }

    data object ShowSearch : TagsViewResult() {
        override fun toViewState(previousState: TagsViewState): TagsViewState {
            return previousState.copy(isSearchVisible = true)
        }
    }

    data object HideSearch : TagsViewResult() {
        override fun toViewState(previousState: TagsViewState): TagsViewState {
            // Hiding also empties the text, so the filter in tagsView stops applying.
            return previousState.copy(isSearchVisible = false, searchText = "")
        }
    }

    data object Clear : TagsViewResult() {
        override fun toViewState(previousState: TagsViewState): TagsViewState {
            // Empties the map, which deselects every tag since missing ids read as false.
            return previousState.copy(tagsVisibility = mapOf())
        }
    }

    data class UpdateSearchText(val text: String) : TagsViewResult() {
        override fun toViewState(previousState: TagsViewState): TagsViewState {
            return previousState.copy(searchText = text)
        }
    }

    data object OpenEditMode : TagsViewResult() {
        override fun toViewState(previousState: TagsViewState): TagsViewState {
            return previousState.copy(listMode = TagListMode.Edit)
        }
    }

    data object OpenDeleteMode : TagsViewResult() {
        override fun toViewState(previousState: TagsViewState): TagsViewState {
            return previousState.copy(listMode = TagListMode.Remove)
        }
    }

    data object OpenNormalMode : TagsViewResult() {
        override fun toViewState(previousState: TagsViewState): TagsViewState {
            return previousState.copy(listMode = TagListMode.Normal)
        }
    }
}
