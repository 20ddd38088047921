/*
 * Adds click handling for three buttons on each preview row and passes the row under the tapped
 * holder to the matching callback. Inflating and binding rows is left to the supplied
 * ViewHolderManager through the base adapter. This class only attaches listeners, once per created
 * holder. Callbacks are read when a click happens, so they can be set or replaced after holders
 * exist.
 */
package pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel

import android.view.View
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleListAdapter
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.offlineMaps.R
import pl.norririo.galmelia.offlineMaps.view.list.data.OfflineMapListRow

internal class MapPreviewAdapter(viewHolderManager: ViewHolderManager<OfflineMapListRow>) :
    SimpleListAdapter<OfflineMapListRow>(viewHolderManager) {

    /**
     * Each callback is nullable, and while it is unset, clicks on its button do nothing.
     */
    var onSelectClicked: ((OfflineMapListRow) -> Unit)? = null
    var onSecondardyActionClicked: ((OfflineMapListRow) -> Unit)? = null
    var onActionClicked: ((OfflineMapListRow) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<OfflineMapListRow> {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.itemView.findViewById<View>(R.id.map_to_pick_select_button).onClick {
            // The position is read at click time, not at creation, because a recycled holder shows
            // different rows over its life; a null lookup skips the callback.
            getItemOnPosition(holder.adapterPosition)?.let { onSelectClicked?.invoke(it) }
        }
        holder.itemView.findViewById<View>(R.id.map_to_pick_action_button).onClick {
            getItemOnPosition(holder.adapterPosition)?.let { onActionClicked?.invoke(it) }
        }
        holder.itemView.findViewById<View>(R.id.map_to_pick_secondary_action_button).onClick {
            getItemOnPosition(holder.adapterPosition)?.let { onSecondardyActionClicked?.invoke(it) }
        }
        return holder
    }
}
