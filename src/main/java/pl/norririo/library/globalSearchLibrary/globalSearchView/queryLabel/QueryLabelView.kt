package pl.norririo.library.globalSearchLibrary.globalSearchView.queryLabel

import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ShowActionButtonPolicy
import pl.norririo.library.searchLibrary.result.SearchResult

/** The label that shows the selected result or the confirmed query. */
interface QueryLabelView {
    var actionButtonPolicy: ShowActionButtonPolicy
    var onFieldClickedListener: (() -> Unit)?
    var removeLabelListener: (() -> Unit)?

    fun renderResultOrQuery(result: SearchResult?, confirmedQuery: String?)
    fun showView()
    fun hideView()
}
