package pl.norririo.library.findRoutePanelUiLibrary.topPanel.state

import pl.norririo.library.searchLibrary.result.SearchResult

/** What one label of the panel holds: the chosen result and the query typed in it so far. */
data class SearchLabelState(
    val selectedResult: SearchResult? = null,
    val ongoingQuery: String? = null
)
