/*
 * Wraps a SimpleListAdapter so that callers pass items and a click callback without touching the
 * adapter. The adapter exists only after initialize.
 */
package pl.norririo.library.lists.recyclerView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.lists.recyclerView.normal.SimpleListAdapter
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager

/**
 * A RecyclerView over a plain list: [initialize] gives it its holders and layout, [setItems] its
 * rows, [setOnItemClicked] what a click on a row does.
 */
open class BaseRecyclerView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var listAdapter: SimpleListAdapter<T>? = null
    /**
     * Read at click time, so setOnItemClicked works whether it is called before or after
     * initialize.
     */
    private var onItemClicked: ((T) -> Unit)? = null

    /**
     * Calling this again builds a fresh adapter with no items, so earlier items must be set again.
     */
    fun initialize(viewHolderManager: ViewHolderManager<T>, layoutManager: LayoutManager) {
        this.layoutManager = layoutManager
        listAdapter = SimpleListAdapter(viewHolderManager).also { adapter ->
            adapter.setOnViewClicked { _, _, item -> onItemClicked?.invoke(item) }
            this.adapter = adapter
        }
    }

    fun setOnItemClicked(listener: (T) -> Unit) {
        onItemClicked = listener
    }

    @Suppress("NotifyDataSetChanged")
    fun setItems(items: List<T>) {
        // Before initialize the adapter is null, and the items are dropped.
        listAdapter?.apply {
            onNewData(items)
            // Every row is rebound, because no diff is computed.
            notifyDataSetChanged()
        }
    }
}
