/*
 * Binds one offline map row to its layout. A full bind sets the cover photo, countries, HTML
 * description, name and purchase state. A payload bind that carries a purchase detail refreshes
 * only the price and downloaded icon. Both paths share bindPurchaseDetail.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.full

import android.view.View
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.photoUtilsLibrary.isValid
import pl.norririo.library.photoUtilsLibrary.load
import pl.norririo.library.viewUtilsLibrary.setHtml
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapPurchaseDetail
import pl.norririo.galmelia.offlineMapsPresentation.databinding.RowOfflineMapListBinding
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow

/** Shows row in list*/
class OfflineMapListRowViewHolder(private val containerView: View) : BaseViewHolder<OfflineMapListRow>(containerView) {

    private val viewBinding = RowOfflineMapListBinding.bind(containerView)

    override fun bindWithPayload(position: Int, t: OfflineMapListRow, payloads: MutableList<Any>) {
        // Only the first payload is inspected. Only a purchase detail changes the row; any other
        // payload leaves it untouched.
        when (val payload = payloads[0]) {
            is OfflineMapPurchaseDetail -> bindPurchaseDetail(payload)
        }
    }

    override fun bind(position: Int, entity: OfflineMapListRow) {
        // Each map gets a distinct transition name from its code, so a shared-element transition
        // can match this cover to the same map's view.
        viewBinding.mapRowCoverPhoto.transitionName = entity.mapId.code

        // An invalid cover skips the load and shows the no-photo drawable instead.
        if (entity.mapCover.isValid()) {
            // The placeholder shows while the valid cover is still loading.
            val request = entity.mapCover
                    .load(viewBinding.mapRowCoverPhoto).addTransition()
                    .addPlaceholder(R.drawable.cover_no_photo)

            request.loadInto(viewBinding.mapRowCoverPhoto)
        } else {
            viewBinding.mapRowCoverPhoto.setImageResource(R.drawable.cover_no_photo)
        }


        viewBinding.mapRowCountry.renderCountries(entity.countries)
        viewBinding.mapRowDescription.setHtml(entity.description)
        viewBinding.mapRowSubtitle.text = entity.name
        bindPurchaseDetail(entity.purchaseDetail)


    }

    /**
     * The same code serves the full bind and the payload update, so price and downloaded icon
     * change without reloading the cover.
     */
    private fun bindPurchaseDetail(purchaseDetail: OfflineMapPurchaseDetail) {
        viewBinding.mapRowPrice.text = purchaseDetail.getText(containerView.resources)
        viewBinding.mapRowDownloadedIcon.show(purchaseDetail)
    }
}
