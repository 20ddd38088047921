/*
 * A list adapter for the map preview panel that wires three buttons on each row to optional
 * callbacks set from outside. Each callback receives the row the holder shows at the moment of the
 * click. The listeners are attached once per created holder rather than on every bind, so recycled
 * holders keep them.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel

import android.view.View
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleListAdapter
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow

class MapPreviewAdapter(
    viewHolderManager: ViewHolderManager<OfflineMapListRow>
) : SimpleListAdapter<OfflineMapListRow>(
    viewHolderManager
) {
    /**
     * Invoked with the clicked row. Left null, the matching button click is ignored.
     */
    var onSelectClicked: ((OfflineMapListRow) -> Unit)? = null
    var onActionClicked: ((OfflineMapListRow) -> Unit)? = null
    var onSecondardyActionClicked: ((OfflineMapListRow) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<OfflineMapListRow> {
        // The base adapter inflates the holder through the view holder manager, so the three
        // button ids must exist in that layout or findViewById returns null.
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        viewHolder.itemView.findViewById<View>(R.id.map_to_pick_select_button).onClick {
            // The position is read at click time, so the listener follows whatever row the
            // recycled holder shows now. A position with no row ends the click here.
            val onSelectClicked = getItemOnPosition(viewHolder.adapterPosition) ?: return@onClick
            // Passes the row to the callback, or returns when no callback is set.
            onSelectClicked.let(this@MapPreviewAdapter.onSelectClicked ?: return@onClick)
        }
        viewHolder.itemView.findViewById<View>(R.id.map_to_pick_action_button).onClick {
            val onActionClicked = getItemOnPosition(viewHolder.adapterPosition) ?: return@onClick
            onActionClicked.let(this@MapPreviewAdapter.onActionClicked ?: return@onClick)
        }
        viewHolder.itemView.findViewById<View>(R.id.map_to_pick_secondary_action_button).onClick {
            val onActionClicked = getItemOnPosition(viewHolder.adapterPosition) ?: return@onClick
            onActionClicked.let(this@MapPreviewAdapter.onSecondardyActionClicked ?: return@onClick)
        }
        return viewHolder
    }
}
