/*
 * Holds the immutable list-screen state. The two computed views split maps into non-archived and
 * archived entries, and each is narrowed by the current search text.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

import pl.norririo.galmelia.core.textFilter.removePolishSignsAndLowerCase
import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.shared.MyMapId

data class MyMapListViewState(
	val maps: List<MyMapHeader> = listOf(),
	val activeMyMapId: MyMapId? = null,
	val listMode: MyMapListMode = MyMapListMode.Normal,
	val isSearchVisible: Boolean = false,
	val searchText: String = "",
	val showArchivedMaps: Boolean = true,
) {
	/**
	 * Matching ignores case and Polish diacritics on both sides, and empty search text keeps every
	 * map. The getter recomputes the list on each access.
	 */
	val mapsView: List<MyMapHeader>
		get() = maps
			.filter { mapHeader -> if (searchText.isNotEmpty()) mapHeader.name.removePolishSignsAndLowerCase().contains(searchText.removePolishSignsAndLowerCase()) else true }
			.filterNot { it.isArchived }


	val archivedMapsView: List<MyMapHeader>
		get() = maps
			.filter { mapHeader -> if (searchText.isNotEmpty()) mapHeader.name.removePolishSignsAndLowerCase().contains(searchText.removePolishSignsAndLowerCase()) else true }
			.filter { it.isArchived }

}
