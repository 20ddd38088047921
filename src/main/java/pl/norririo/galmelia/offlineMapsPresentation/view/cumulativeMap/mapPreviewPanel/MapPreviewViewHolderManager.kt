/*
 * Supplies the view holders for the preview adapter: one view type, built from the preview detail
 * layout.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick.list.MapToPickListRowViewHolder

class MapPreviewViewHolderManager() : ViewHolderManager<OfflineMapListRow>() {
    /**
     * Every row reports type 0, so every holder comes from the same layout.
     */
    override fun getType(item: OfflineMapListRow, position: Int): Int = 0

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BaseViewHolder<out OfflineMapListRow> {
        val view = inflater.inflate(R.layout.page_map_preview_detail, parent, false)
        // The inflated root is cast to ViewGroup, which throws if the layout root is a plain View.
        // The holder type is shared with the map-picking list, but here it is built from the
        // preview layout.
        return MapToPickListRowViewHolder(view as ViewGroup)
    }
}
