package pl.norririo.library.findRoutePanelUiLibrary.topPanel.state

import pl.norririo.library.searchLibrary.result.SearchResult

/** The search view of the panel: hidden, or querying for the label [Queering.connectedId]. */
sealed class SearchViewState {

    data object NotVisible : SearchViewState()

    data class Queering(
        val connectedId: Int,
        var query: String?,
        val results: List<SearchResult>? = null
    ) : SearchViewState()
}
