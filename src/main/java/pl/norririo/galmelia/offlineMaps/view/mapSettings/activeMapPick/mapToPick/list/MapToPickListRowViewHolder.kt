/*
 * Binds one offline-map row in the map-picking list: the cover, countries, description and name,
 * then the price and the buy, voucher, download and select buttons. A full bind sets every field.
 * A payload bind only redoes the purchase part, so a price or ownership change does not reload the
 * cover image. Button visibility comes from the purchase case first, and for free or bought maps
 * from the download state.
 */
package pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick.mapToPick.list

import android.view.ViewGroup
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.row_map_to_pick_list.*
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.setHtml
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.domain.detail.OfflineMapDownloadState
import pl.norririo.galmelia.domain.detail.OfflineMapPurchaseDetail
import pl.norririo.galmelia.offlinemaps.R
import pl.norririo.galmelia.offlinemaps.view.list.data.OfflineMapListRow

class MapToPickListRowViewHolder(override val containerView: ViewGroup) :
    BaseViewHolder<OfflineMapListRow>(containerView), LayoutContainer {

    override fun bind(position: Int, entity: OfflineMapListRow) {
        // An invalid cover skips the loader and shows the no-photo drawable directly. The recycled
        // view then never keeps a previous row's image.
        if (entity.mapCover.isValid) {
            entity.mapCover
                .load(map_row_cover_photo)
                .addTransition()
                .addPlaceholder(R.drawable.cover_no_photo)
                .loadInto(map_row_cover_photo)
        } else {
            map_row_cover_photo.setImageResource(R.drawable.cover_no_photo)
        }
        map_row_country.renderCountries(entity.countries)

        // The safe call skips the HTML when the synthetic lookup for the description view returns
        // null.
        map_row_description?.setHtml(entity.description)

        map_row_subtitle.text = entity.name

        bindPurchaseDetail(entity.purchaseDetail)
    }

    override fun bindWithPayload(position: Int, t: OfflineMapListRow, payloads: List<Any>) {
        // Only the first payload is checked, and only a purchase-detail payload does anything. Any
        // other payload type leaves the row untouched.
        when (val payload = payloads[0]) {
            is OfflineMapPurchaseDetail -> bindPurchaseDetail(payload)
        }
    }

    /**
     * Price text and the downloaded icon are set for every case. Buttons are then set per case:
     * free and bought maps share the download-state path, unavailable maps hide all three buttons,
     * and maps to buy show "buy" plus "voucher".
     */
    private fun bindPurchaseDetail(purchaseDetail: OfflineMapPurchaseDetail) {
        map_row_price.text = purchaseDetail.getText(containerView.resources)
        map_row_downloaded_icon.show(purchaseDetail)
        when (purchaseDetail) {
            is OfflineMapPurchaseDetail.Bought -> bindDownloadState(purchaseDetail.downloadState)
            is OfflineMapPurchaseDetail.Free -> bindDownloadState(purchaseDetail.downloadState)
            OfflineMapPurchaseDetail.NotAvailable -> {
                map_to_pick_action_button.hideView()
                map_to_pick_select_button.hideView()
                map_to_pick_secondary_action_button.hideView()
            }
            is OfflineMapPurchaseDetail.ToBuy -> {
                map_to_pick_select_button.hideView()
                map_to_pick_action_button.showView()
                map_to_pick_secondary_action_button.showView()
                map_to_pick_action_button.text = containerView.context.getString(R.string.buy)
                map_to_pick_secondary_action_button.text = containerView.context.getString(R.string.voucher)
            }
        }
    }

    /**
     * The voucher button is always hidden here. A not-downloaded map shows "download", and a
     * downloaded map shows only select. Any other state leaves action and select as last set on
     * this recycled view.
     */
    private fun bindDownloadState(downloadState: OfflineMapDownloadState) {
        map_to_pick_secondary_action_button.hideView()
        if (downloadState == OfflineMapDownloadState.NotDownloaded) {
            map_to_pick_action_button.showView()
            map_to_pick_select_button.hideView()
            map_to_pick_action_button.text = containerView.context.getString(R.string.download)
        } else if (downloadState is OfflineMapDownloadState.Downloaded) {
            map_to_pick_select_button.showView()
            map_to_pick_action_button.hideView()
        }
    }
}
