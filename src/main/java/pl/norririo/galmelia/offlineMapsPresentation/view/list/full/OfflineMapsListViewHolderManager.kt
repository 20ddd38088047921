/*
 * Creates the view holders for the offline map list. Every item reports view type 0, so each row
 * uses the single row layout and view holder.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.full

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow

class OfflineMapsListViewHolderManager : ViewHolderManager<OfflineMapListRow>() {
    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater,
    ): BaseViewHolder<out OfflineMapListRow> {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return OfflineMapListRowViewHolder(
            inflater.inflate(
                R.layout.row_offline_map_list,
                parent,
                false
            )
        )
    }

    override fun getType(item: OfflineMapListRow, position: Int): Int {
        return 0
    }
}
