/*
 * Wires a query field and result list to callbacks the host sets later: every typed text goes into
 * a state flow read through getQueryFlow, while a tapped row, a cleared query and a lost focus go
 * to listeners kept in nullable fields. The search key only checks for a blank query. Results and
 * an ongoing query come back in through the two setGlobalSearchResult overloads.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.search.noLabel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.time.Duration
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryView.QueryView
import pl.norririo.library.globalSearchLibrary.globalSearchView.search.noLabel.state.NoLabelGlobalSearchViewResult
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultList
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultRow
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.viewUtilsLibrary.layoutInflater

/**
 * A search view without a label: a query field over a result list.
 * Subclasses give the layout, the two views and the list's rows, then call [onViewInitialized].
 * Typed queries come out of [getQueryFlow]; the results are handed back with
 * [setGlobalSearchResult]; a tapped row goes to the listener of [setOnResultSelected].
 */
abstract class NoLabelGlobalSearchView<T : SearchResult>(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    abstract val layoutId: Int
    abstract val queryView: QueryView
    abstract val resultList: SearchResultList

    /**
     * Starts null and filterNotNull skips it, so collectors get nothing until the first typed
     * text; as a StateFlow it does not emit the same text twice in a row.
     */
    private val queries = MutableStateFlow<String?>(null)
    private var onResultSelected: ((SearchResult) -> Unit)? = null
    private var onFocusLost: (() -> Unit)? = null
    private var onQueryRemoved: (() -> Unit)? = null

    val ongoingQuery: String?
        get() = queryView.currentQuery

    abstract fun prepareList(searchResultList: BaseRecyclerView<SearchResultRow>)

    abstract fun showEmptyQueryMessage()

    protected fun onViewInitialized() {
        layoutInflater.inflate(layoutId, this, true)
        prepareList(resultList)
        // Listeners are read at event time, so setting them after initialization still works; an
        // unset one makes the event a no-op.
        resultList.setOnItemClicked { row -> onResultSelected?.invoke(row.searchResult) }
        with(queryView) {
            queryChangedListener = { queries.value = it }
            clearActionListener = { onQueryRemoved?.invoke() }
            focusChangedListener = { hasFocus -> if (!hasFocus) onFocusLost?.invoke() }
            // A non-blank query is not acted on by the search key.
            searchActionListener = { if (currentQuery.isNullOrBlank()) showEmptyQueryMessage() }
        }
    }

    /**
     * debounce passes a text on only once no newer text has come for the duration; typing "a" then
     * "ab" within 300 ms, with a 300 ms debounce, emits only "ab".
     */
    @OptIn(FlowPreview::class)
    fun getQueryFlow(debounce: Duration): Flow<String> = queries.filterNotNull().debounce(debounce)

    fun setGlobalSearchResult(result: NoLabelGlobalSearchViewResult) = when (result) {
        is NoLabelGlobalSearchViewResult.StartQueeringWithOngoing -> {
            // Restores an ongoing query in the field and focuses it so typing can go on.
            queryView.currentQuery = result.query
            queryView.showKeyboardRequestFocus()
        }
    }

    /**
     * Maps each result to a row, keeping their order, and hands the rows to the list.
     */
    fun setGlobalSearchResult(results: List<SearchResult>) =
        resultList.setItems(results.map { SearchResultRow(it) })

    fun setOnResultSelected(listener: (SearchResult) -> Unit) {
        onResultSelected = listener
    }

    fun setOnFocusLostListener(listener: () -> Unit) {
        onFocusLost = listener
    }

    fun setOnQueryRemoved(listener: () -> Unit) {
        onQueryRemoved = listener
    }

    fun hideKeyboardRemoveFocus(): Boolean = queryView.hideKeyboardRemoveFocus()
}
