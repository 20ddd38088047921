/*
 * Wraps a RecyclerView for the home's places: initialize must come first, since it creates the
 * differential adapter that the click and list calls go through.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter

/** The home's horizontal list of my places; a click on a row hands its item on. */
class HomeMyMapPointList(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Null until initialize runs; until then onRowClickedListener and submitList do nothing.
     */
    private var listAdapter: DifferentialListAdapter<HomeMyMapPointView>? = null

    fun initialize(
        manager: ViewHolderManager<HomeMyMapPointView>,
        layoutManager: LayoutManager,
        diffCallback: DiffUtil.ItemCallback<HomeMyMapPointView>
    ) {
        this.layoutManager = layoutManager
        listAdapter = DifferentialListAdapter(manager, diffCallback).also { adapter = it }
    }

    fun onRowClickedListener(listener: (HomeMyMapPointView) -> Unit) {
        // Position and view are dropped; the listener gets only the clicked item.
        listAdapter?.setOnViewClicked { _, _, item -> listener(item) }
    }

    fun submitList(items: MutableList<HomeMyMapPointView>) {
        // The new list is diffed against the previous one with the callback given to initialize.
        listAdapter?.submitList(items)
    }
}
