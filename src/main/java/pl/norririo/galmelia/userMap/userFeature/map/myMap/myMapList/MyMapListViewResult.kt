/*
 * Defines the results that each turn the previous list-screen state into the next one by copying
 * it with one or two fields changed, so no state object is ever mutated. Each subclass implements
 * toViewState from ViewResult, and the holder of the last state applies a result to get the next.
 * Only HideSearch changes two fields: it hides the search and clears its text.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.shared.MyMapId

sealed class MyMapListViewResult : ViewResult<MyMapListViewState> {

	data class UpdateSearchText(
		val text: String,
	) : MyMapListViewResult() {
		override fun toViewState(lastState: MyMapListViewState): MyMapListViewState = lastState.copy(searchText = text)
	}

	data object ShowSearch : MyMapListViewResult() {
		override fun toViewState(lastState: MyMapListViewState): MyMapListViewState = lastState.copy(isSearchVisible = true)
	}

	data object HideSearch : MyMapListViewResult() {
		/**
		 * Clearing searchText here means the views in the state stop narrowing the list.
		 * ShowSearch leaves any earlier text as it is.
		 */
		override fun toViewState(lastState: MyMapListViewState): MyMapListViewState = lastState.copy(
			isSearchVisible = false,
			searchText = ""
		)
	}

	/**
	 * This is a plain class, not a data class, so two instances with the same id are not equal. A
	 * null id clears the active map.
	 */
	class SetActiveMap(
		private val myMapId: MyMapId?,
	) : MyMapListViewResult() {
		override fun toViewState(lastState: MyMapListViewState): MyMapListViewState = lastState.copy(activeMyMapId = myMapId)
	}

	data object OpenDeleteMode : MyMapListViewResult() {
		override fun toViewState(lastState: MyMapListViewState): MyMapListViewState = lastState.copy(listMode = MyMapListMode.Remove)
	}

	data object OpenNormalMode : MyMapListViewResult() {
		override fun toViewState(lastState: MyMapListViewState): MyMapListViewState = lastState.copy(listMode = MyMapListMode.Normal)
	}

	class SetMaps(
		private val maps: List<MyMapHeader>,
	) : MyMapListViewResult() {
		/**
		 * Replaces the whole list but keeps the search text and archive flag, so the filtered
		 * views recompute against the new maps.
		 */
		override fun toViewState(lastState: MyMapListViewState): MyMapListViewState = lastState.copy(maps = maps)
	}

	data object HideArchivedMaps : MyMapListViewResult() {
		override fun toViewState(lastState: MyMapListViewState): MyMapListViewState = lastState.copy(showArchivedMaps = false)
	}

	data object ShowArchivedMaps : MyMapListViewResult() {
		override fun toViewState(lastState: MyMapListViewState): MyMapListViewState = lastState.copy(showArchivedMaps = true)
	}
}
