package pl.norririo.galmelia.coreAndroid.ui

import androidx.appcompat.widget.SearchView

/** Readies a list screen's search field: the whole width, no submit button. */
object SearchViewDecorator {
    fun prepareSearchView(searchView: SearchView) {
        searchView.maxWidth = Int.MAX_VALUE
        searchView.isSubmitButtonEnabled = false
    }
}
