package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.searchLibrary.result.SearchResult

/**
 * Handles result from search if it is special, that is
 * my location or a custom result. Other results are ignored.
 */
internal suspend fun FindRouteTopPanelViewModel.treatSpecialResult(specialResult: SearchResult) {
    // Only my location and custom results get handling. A new special type needs its own branch,
    // or it falls to Unit.
    when (specialResult) {
        is SearchNavigationResult.Location.MyLocation -> onMyLocationResultSelected()
        is SearchNavigationResult.CustomSearchResult -> onCustomResultSelected(specialResult)
        else -> Unit
    }
}
