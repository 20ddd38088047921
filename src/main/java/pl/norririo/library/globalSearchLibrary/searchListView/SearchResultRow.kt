package pl.norririo.library.globalSearchLibrary.searchListView

import pl.norririo.library.searchLibrary.result.SearchResult

/** One row of the search result list. */
data class SearchResultRow(val searchResult: SearchResult)
