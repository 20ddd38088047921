/*
 * Drives a tag-picking screen. Each public action launches a coroutine in the inherited scope. It
 * hands a TagsViewResult to sendResult, or a one-off TagsViewEvent to sendEvent. initTags clears
 * earlier results, marks the given ids as selected and starts collecting all stored tags into
 * SetTags results. applyTags reads the current state, clears it and emits the selected tags in a
 * SendTagsAndCloseScreen event.
 */
package pl.norririo.galmelia.screen.tags

import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.tag.MapElementTagStorage

class TagsViewModel(
    private val storage: MapElementTagStorage,
    private val mapOwnerService: MapOwnerService,
) : StateModel<TagsViewState, TagsViewResult, TagsViewEvent>(defaultState = TagsViewState()) {

    fun initTags(tagIds: List<UUID>) = scope.launch {
        reset()
        selectTags(tagIds.map(::MapElementTagId))
        observeTags()
    }

    /**
     * Holds the one live collection of storage.observeAll, replaced on each observeTags call.
     */
    private var observeTagsJob: Job? = null

    private fun observeTags() {
        // Cancelling first means a repeated initTags never leaves two collectors emitting SetTags.
        observeTagsJob?.cancel()
        observeTagsJob = storage.observeAll()
            .onEach(::setTags)
            .launchIn(scope)
    }

    /**
     * Each id goes through selectTag, so every selection runs in its own launched coroutine.
     */
    private fun selectTags(tagIds: List<MapElementTagId>) = tagIds.forEach(::selectTag)

    fun selectTag(id: MapElementTagId) = scope.launch {
        sendResult(TagsViewResult.SelectTag(id))
    }

    fun deselectTag(id: MapElementTagId) = scope.launch {
        sendResult(TagsViewResult.DeselectTag(id))
    }

    fun applyTags() = scope.launch {
        // Captured before reset so the selection outlives the Clear result. For example, with tag
        // A selected and B not, the event carries only A.
        val state = stateFlow.value
        reset()
        sendSelectionAndCloseScreen(state)
    }

    private suspend fun sendSelectionAndCloseScreen(state: TagsViewState) {
        val selectedTags = state.tagsView.filter { it.isSelected }.map { it.tag }
        sendEvent(TagsViewEvent.SendTagsAndCloseScreen(selectedTags))
    }

    fun openEditMode() = scope.launch {
        sendResult(TagsViewResult.OpenEditMode)
    }

    fun openDeleteMode() = scope.launch {
        sendResult(TagsViewResult.OpenDeleteMode)
    }

    fun openNormalMode() = scope.launch {
        sendResult(TagsViewResult.OpenNormalMode)
    }

    fun removeTag(id: MapElementTagId) = scope.launch {
        mapOwnerService.removeTag(id)
        sendEvent(TagsViewEvent.TagRemoved)
    }

    private suspend fun setTags(tags: List<MapElementTagDTO>) {
        sendResult(TagsViewResult.SetTags(tags))
    }

    fun showSearch() = scope.launch {
        sendResult(TagsViewResult.ShowSearch)
    }

    fun hideSearch() = scope.launch {
        sendResult(TagsViewResult.HideSearch)
    }

    fun clearSearchText() = scope.launch {
        sendResult(TagsViewResult.UpdateSearchText(""))
    }

    fun updateSearchText(text: String) = scope.launch {
        sendResult(TagsViewResult.UpdateSearchText(text))
    }

    /**
     * Reads the current state directly, without launching a coroutine.
     */
    fun isSearchVisible() = stateFlow.value.isSearchVisible

    private suspend fun reset() {
        sendResult(TagsViewResult.Clear)
    }
}
