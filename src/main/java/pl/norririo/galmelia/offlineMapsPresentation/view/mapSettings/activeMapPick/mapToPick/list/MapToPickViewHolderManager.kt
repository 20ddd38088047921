/*
 * Supplies the list adapter with a single row type, inflated from row_map_to_pick_list and wrapped
 * in MapToPickListRowViewHolder.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick.list

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow

internal class MapToPickViewHolderManager : ViewHolderManager<OfflineMapListRow>() {
    /**
     * Every row reports type 0, so createViewHolder can ignore viewType.
     */
    override fun getType(item: OfflineMapListRow, position: Int): Int = 0

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BaseViewHolder<out OfflineMapListRow> {

        // attachToRoot is false because the list attaches the row itself. The cast throws if the
        // layout root is not a ViewGroup.
        val itemView =
            inflater.inflate(R.layout.row_map_to_pick_list, parent, false) as ViewGroup
        return MapToPickListRowViewHolder(itemView)
    }
}
