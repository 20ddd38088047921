/*
 * Supplies the adapter with view holders for the preview cards. Every row uses one view type and
 * one layout.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow

class OfflineMapsPreviewListViewHolderManager : ViewHolderManager<OfflineMapListRow>() {

    /**
     * Returning a constant 0 puts every row in one view type, so createViewHolder can ignore
     * viewType.
     */
    override fun getType(item: OfflineMapListRow, position: Int) = 0

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BaseViewHolder<out OfflineMapListRow> {
        // The parent is passed for layout params with attachToRoot false, because RecyclerView
        // attaches the view itself.
        val view = inflater.inflate(R.layout.row_offline_map_preview_list, parent, false)
        return OfflineMapPreviewListRowViewHolder(view)
    }
}
