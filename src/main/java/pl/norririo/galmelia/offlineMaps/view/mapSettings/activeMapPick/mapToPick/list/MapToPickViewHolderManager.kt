/*
 * Supplies the map-to-pick list with one row type: every item reports type 0, and each holder
 * wraps a freshly inflated row layout.
 */
package pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick.mapToPick.list

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.galmelia.offlinemaps.R
import pl.norririo.galmelia.offlinemaps.view.list.data.OfflineMapListRow

class MapToPickViewHolderManager : ViewHolderManager<OfflineMapListRow>() {

    override fun getType(item: OfflineMapListRow, position: Int) = 0

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BaseViewHolder<out OfflineMapListRow> {
        // The view is inflated with attachToRoot false, so the RecyclerView can attach it itself.
        // The result is cast to ViewGroup because the holder requires one.
        val cellView = inflater.inflate(
            R.layout.row_map_to_pick_list,
            parent,
            false
        ) as ViewGroup
        return MapToPickListRowViewHolder(cellView)
    }
}
