/*
 * Switches one search widget between two modes: a label showing the selected result or confirmed
 * query, and queering, where the query field and result list show with the keyboard up. The
 * selected result and confirmed query are its only state; each way out of queering (removing the
 * label, confirming a non-blank query, tapping a row) first updates them and then calls
 * stopQueering, which re-renders the label from them.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.search

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.OnResultSelectedPolicy
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryLabel.QueryLabelView
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryView.QueryView
import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchViewResult
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultList
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultRow
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.norririo.library.viewUtilsLibrary.showView

/**
 * A search view with a label: the label shows the selected result or
 * the confirmed query; a tap on it starts queering (the query field and the result list show);
 * a confirmed query or a selected result ends it, the result handled by [onResultSelectedPolicy].
 * Subclasses give the layout, the three views and the list's rows, then call [onViewInitialized].
 */
abstract class GlobalSearchView<T : SearchResult>(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    abstract val queryLabelView: QueryLabelView
    abstract val queryView: QueryView
    abstract val resultList: SearchResultList

    var onResultSelectedPolicy = OnResultSelectedPolicy.SHOW_RESULT_ON_LABEL

    private var selectedResult: SearchResult? = null
    private var confirmedQuery: String? = null

    /**
     * The JvmName keeps this getter from clashing on the JVM with the abstract getLabelHeight.
     */
    val labelHeight: Int
        @JvmName("labelHeightValue") get() = getLabelHeight()

    val labelGlobalY: Int
        @JvmName("labelGlobalYValue") get() = getLabelGlobalY()

    abstract fun getLabelHeight(): Int

    abstract fun getLabelGlobalY(): Int

    abstract fun getLayoutId(): Int

    abstract fun prepareList(searchResultList: BaseRecyclerView<SearchResultRow>)

    abstract fun showEmptyQueryMessage()

    protected fun onViewInitialized() {
        // The three abstract views are read only after this inflation.
        layoutInflater.inflate(getLayoutId(), this, true)
        prepareList(resultList)
        resultList.setOnItemClicked { row -> onResultSelected(row.searchResult) }
        queryLabelView.onFieldClickedListener = { startQueering() }
        queryLabelView.removeLabelListener = {
            selectedResult = null
            confirmedQuery = null
            stopQueering()
        }
        // A null or blank query keeps queering open and only shows the empty-query message.
        queryView.searchActionListener = {
            val query = queryView.currentQuery
            if (query.isNullOrBlank()) showEmptyQueryMessage()
            else {
                // A confirmed query replaces any selected result, so the label shows the query
                // text.
                selectedResult = null
                confirmedQuery = query
                stopQueering()
            }
        }
        // Starts in label mode, with nothing selected and nothing confirmed.
        stopQueering()
    }

    private fun onResultSelected(result: SearchResult) {
        // The policy decides whether the tapped result stays on the label or the label is cleared;
        // either way the confirmed query is dropped.
        when (val viewResult = onResultSelectedPolicy.onResultSelected(result)) {
            is GlobalSearchViewResult.ShowResult -> selectedResult = viewResult.searchResult
            GlobalSearchViewResult.ResetView -> selectedResult = null
        }
        confirmedQuery = null
        stopQueering()
    }

    private fun startQueering() {
        queryLabelView.hideView()
        queryView.showView()
        resultList.showView()
        // Focus and keyboard come last, once the field is visible.
        queryView.showKeyboardRequestFocus()
    }

    private fun stopQueering() {
        // The Boolean this returns is not used here.
        queryView.hideKeyboardRemoveFocus()
        queryView.hideView()
        resultList.hideView()
        // The label is rendered before it is shown, so it never appears with old text.
        queryLabelView.renderResultOrQuery(selectedResult, confirmedQuery)
        queryLabelView.showView()
    }
}
