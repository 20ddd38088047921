/*
 * Binds one offline map row into a preview card. It writes the map name into the subtitle and
 * fills the cover image either through the photo library's loader or with a fixed no-photo
 * drawable.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.preview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.photoUtilsLibrary.isValid
import pl.norririo.library.photoUtilsLibrary.load
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.coreAndroid.R as CoreR

class OfflineMapPreviewListRowViewHolder(
    private val containerView: View,
) : BaseViewHolder<OfflineMapListRow>(containerView) {

    /**
     * When the cover is not valid, the image view shows the no-photo drawable. The placeholder is used
     * while a valid cover loads.
     */
    override fun bind(position: Int, entity: OfflineMapListRow) {
        // Views are looked up again on every bind, because the holder keeps no references to them.
        containerView.findViewById<TextView>(R.id.map_row_subtitle).text = entity.name
        if (entity.mapCover.isValid()) {
            val coverPhotoView = containerView.findViewById<ImageView>(R.id.map_row_cover_photo)
            // The transition and placeholder are configured on the builder first, and loadInto
            // then starts the load into this same view.
            entity.mapCover.load(coverPhotoView)
                .addTransition()
                .addPlaceholder(CoreR.drawable.cover_no_photo)
                .loadInto(coverPhotoView)
        } else {
            // Setting the drawable directly also replaces any cover left over from a recycled
            // holder's earlier row.
            containerView.findViewById<ImageView>(R.id.map_row_cover_photo)
                .setImageResource(CoreR.drawable.cover_no_photo)
        }
    }
}
