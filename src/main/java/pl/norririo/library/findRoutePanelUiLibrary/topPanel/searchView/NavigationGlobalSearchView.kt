/*
 * Shows navigation search results inside the inherited NoLabelGlobalSearchView. This class
 * supplies the layout, the query field and the result list, and it builds list rows with
 * NavigationSearchViewHolder in a linear list with dividers. An empty query is answered with a
 * toast.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel.searchView

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryView.QueryView
import pl.norririo.library.globalSearchLibrary.globalSearchView.search.noLabel.NoLabelGlobalSearchView
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultList
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultRow
import pl.norririo.library.globalSearchUiLibrary.DefaultQueryView
import pl.norririo.library.globalSearchUiLibrary.R
import pl.norririo.library.findRoutePanelUiLibrary.R as FindRoutePanelR
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.lists.recyclerView.normal.SimpleViewHolderManager
import pl.norririo.library.translationsLibrary.R as TranslationsR
import pl.norririo.library.viewUtilsLibrary.getLayoutInflater
import pl.norririo.library.viewUtilsLibrary.toast

class NavigationGlobalSearchView(context: Context, attrs: AttributeSet) :
    NoLabelGlobalSearchView<SearchNavigationResult>(context, attrs) {

    /**
     * This is assigned in the constructor before the init block below runs, so onViewInitialized
     * already sees the right layout.
     */
    override val layoutId = R.layout.simple_global_search_view

    /**
     * The lookup is lazy, so findViewById runs on first access, after the layout has been
     * inflated.
     */
    override val queryView: QueryView by lazy {
        findViewById<DefaultQueryView>(R.id.global_search_query)
    }

    override val resultList: SearchResultList by lazy {
        findViewById<SearchResultList>(R.id.global_search_result_list)
    }

    init {
        // The call sits in this subclass init rather than in the superclass, so the overridden
        // layoutId holds its value when it is read.
        onViewInitialized()
    }

    override fun prepareList(searchResultList: BaseRecyclerView<SearchResultRow>) {
        // This is the row factory. It passes attachToRoot = false because the RecyclerView
        // attaches each row itself.
        val viewHolderManager = SimpleViewHolderManager { viewGroup: ViewGroup ->
            val view = this@NavigationGlobalSearchView.getLayoutInflater()
                .inflate(FindRoutePanelR.layout.row_navigation_search_result, viewGroup, false)
            NavigationSearchViewHolder(view)
        }
        val linearLayoutManager = LinearLayoutManager(context)
        // The divider uses the layout manager's orientation, which is vertical by default, so
        // lines fall between rows.
        val dividerItemDecoration =
            DividerItemDecoration(context, linearLayoutManager.orientation)

        // This configures the resultList property. The searchResultList parameter is not used
        // here.
        resultList.initialize(viewHolderManager, linearLayoutManager)
        //add divider decoration
        resultList.addItemDecoration(dividerItemDecoration)
    }

    override fun showEmptyQueryMessage() {
        context.toast(context.getString(TranslationsR.string.search_bad_query))
    }
}
