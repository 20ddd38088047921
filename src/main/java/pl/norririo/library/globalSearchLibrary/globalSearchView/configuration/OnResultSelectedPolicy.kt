package pl.norririo.library.globalSearchLibrary.globalSearchView.configuration

import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchViewResult
import pl.norririo.library.searchLibrary.result.SearchResult

enum class OnResultSelectedPolicy {

    /**
     * When user will select result it's content will be set in label TextView.
     */
    SHOW_RESULT_ON_LABEL,

    /**
     * When user will select result, the result is not shown as in [SHOW_RESULT_ON_LABEL]
     * but view will return to initial state (off state).
     */
    CLEAR_GLOBAL_SEARCH;

    /**
     * This should be invoked when new search result was selected by user.
     */
    fun onResultSelected(searchResult: SearchResult): GlobalSearchViewResult = when (this) {
        // The selected result is carried along so its content can be set on the label.
        SHOW_RESULT_ON_LABEL -> GlobalSearchViewResult.ShowResult(searchResult)
        // The selected result is dropped; the caller only gets a reset signal.
        CLEAR_GLOBAL_SEARCH -> GlobalSearchViewResult.ResetView
    }
}
