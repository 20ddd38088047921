/*
 * Adapts the generic GlobalSearchView to concrete child views found by id, with each of the three
 * lazy properties resolving its view on first access. The init block runs onViewInitialized once
 * those delegates exist. Label height and position are read from the label when it is visible and
 * from the query field otherwise. prepareList gives the result list a vertical linear layout,
 * dividers and a holder factory that inflates one row layout per item.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryLabel.QueryLabelView
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryView.QueryView
import pl.norririo.library.globalSearchLibrary.globalSearchView.search.GlobalSearchView
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultList
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultRow
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.lists.recyclerView.normal.SimpleViewHolderManager
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.norririo.library.viewUtilsLibrary.toast

open class DefaultGlobalSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    GlobalSearchView<SearchResult>(context, attrs) {

    /**
     * The cast throws ClassCastException if the view under this id does not implement
     * QueryLabelView.
     */
    override val queryLabelView: QueryLabelView by lazy {
        findViewById<View>(R.id.global_search_label) as QueryLabelView
    }

    override val queryView: QueryView by lazy {
        findViewById<View>(R.id.global_search_query) as QueryView
    }

    override val resultList: SearchResultList by lazy {
        findViewById<SearchResultList>(R.id.global_search_result_list)
    }

    /**
     * The lazy delegates above are created before this block runs, so onViewInitialized can read
     * them safely; from a superclass constructor they would still be null.
     */
    init {
        onViewInitialized()
    }

    /**
     * Any visibility other than VISIBLE, such as GONE, switches to the query view's height.
     */
    override fun getLabelHeight() =
        if (findViewById<View>(R.id.global_search_label).visibility == View.VISIBLE) findViewById<DefaultQueryLabelView>(R.id.global_search_label).height
        else findViewById<DefaultQueryView>(R.id.global_search_query).height

    /**
     * Adds the child's y inside this view to this view's own y, then truncates: 12.5 + 100.0 gives
     * 112.
     */
    override fun getLabelGlobalY() =
        (if (findViewById<View>(R.id.global_search_label).visibility == View.VISIBLE) findViewById<DefaultQueryLabelView>(R.id.global_search_label).y
         else findViewById<DefaultQueryView>(R.id.global_search_query).y).plus(y)
            .toInt()

    override fun getLayoutId() = R.layout.global_search_view

    override fun prepareList(searchResultList: BaseRecyclerView<SearchResultRow>) {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        val viewHolderManager = SimpleViewHolderManager<SearchResultRow> { parent ->
            SearchViewHolder(layoutInflater.inflate(R.layout.row_search_result, parent, false))
        }

        val layoutManager = LinearLayoutManager(context)

        // LinearLayoutManager(context) is vertical, so the dividers are drawn horizontally between
        // rows.
        val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)

        resultList.initialize(viewHolderManager, layoutManager)
        resultList.addItemDecoration(dividerItemDecoration)
    }

    override fun showEmptyQueryMessage() {
        context.toast(context.getString(pl.norririo.library.translationsLibrary.R.string.search_bad_query))
    }


}
