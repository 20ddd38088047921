/*
 * Supplies the preview adapter with a single kind of row holder. Every row is inflated from the
 * preview detail layout and bound by the holder class from the map-pick list. Because getType
 * always returns 0, all rows share one view type and recycle interchangeably.
 */
package pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.galmelia.offlineMaps.R
import pl.norririo.galmelia.offlineMaps.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlineMaps.view.mapSettings.activeMapPick.mapToPick.list.MapToPickListRowViewHolder

internal class MapPreviewViewHolderManager :
    ViewHolderManager<OfflineMapListRow>() {

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BaseViewHolder<out OfflineMapListRow> {
        // With attachToRoot false, the RecyclerView attaches the view itself; the cast needs the
        // layout's root to be a ViewGroup.
        return MapToPickListRowViewHolder(
            inflater.inflate(R.layout.page_map_preview_detail, parent, false) as ViewGroup
        )
    }

    override fun getType(
        item: OfflineMapListRow,
        position: Int
    ): Int {
        return 0
    }
}
