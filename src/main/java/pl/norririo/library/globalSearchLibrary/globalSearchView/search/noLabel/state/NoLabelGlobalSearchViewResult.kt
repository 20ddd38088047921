package pl.norririo.library.globalSearchLibrary.globalSearchView.search.noLabel.state

/** What a label-less search view is told to do. */
sealed class NoLabelGlobalSearchViewResult {
    data class StartQueeringWithOngoing(val query: String?) : NoLabelGlobalSearchViewResult()
}
