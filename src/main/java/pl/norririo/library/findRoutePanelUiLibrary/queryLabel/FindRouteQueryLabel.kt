package pl.norririo.library.findRoutePanelUiLibrary.queryLabel

import pl.norririo.library.searchLibrary.result.SearchResult

/** One label of the find-route panel, known to the view model by its id. */
interface FindRouteQueryLabel {
    fun labelId(): Int

    /** Shows the chosen result, or the query typed so far when none is chosen. */
    fun renderResultOrQuery(result: SearchResult?, ongoingQuery: String?)
}
