package pl.norririo.library.globalSearchLibrary.searchListView

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView

/** The list of a search view's results. */
class SearchResultList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseRecyclerView<SearchResultRow>(context, attrs)
