package pl.norririo.library.globalSearchLibrary.globalSearchView.state

import pl.norririo.library.searchLibrary.result.SearchResult

/** What the search view does after a result is selected. */
sealed class GlobalSearchViewResult {
    data class ShowResult(val searchResult: SearchResult) : GlobalSearchViewResult()
    object ResetView : GlobalSearchViewResult()
}
