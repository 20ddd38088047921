/*
 * Renders one offline map row: its cover photo, countries, description, name and purchase state.
 * The purchase detail and its download state decide which of the three action buttons are visible
 * and what they say. A full bind renders everything. A payload bind re-renders only the purchase
 * part, through the same routine. Each view property is a getter that runs findViewById on every
 * access.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick.list

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.photoUtilsLibrary.isValid
import pl.norririo.library.photoUtilsLibrary.load
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.setHtml
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapDownloadState
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapPurchaseDetail
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.view.CountryViewGroup
import pl.norririo.galmelia.offlineMapsPresentation.view.DownloadStatusView
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow
import pl.norririo.library.translationsLibrary.R.string as libraryTranslationsString
import pl.norririo.galmelia.coreAndroid.R.drawable as coreAndroidDrawable
import pl.norririo.galmelia.coreAndroid.R.string as coreAndroidString

internal class MapToPickListRowViewHolder(private val containerView: ViewGroup) :
	BaseViewHolder<OfflineMapListRow>(containerView) {

	/**
	 * No view reference is cached; every read of these properties searches the row again.
	 */
	private val mapRowCoverPhoto: ImageView
		get() = containerView.findViewById(R.id.map_row_cover_photo)
	private val mapRowCountry: CountryViewGroup
		get() = containerView.findViewById(R.id.map_row_country)
	/**
	 * The only nullable view. A layout without it simply skips the description through the safe
	 * call in bind.
	 */
	private val mapRowDescription: TextView?
		get() = containerView.findViewById(R.id.map_row_description)
	private val mapRowSubtitle: TextView
		get() = containerView.findViewById(R.id.map_row_subtitle)
	private val mapRowPrice: MaterialButton
		get() = containerView.findViewById(R.id.map_row_price)
	private val mapRowDownloadedIcon: DownloadStatusView
		get() = containerView.findViewById(R.id.map_row_downloaded_icon)
	private val mapToPickActionButton: MaterialButton
		get() = containerView.findViewById(R.id.map_to_pick_action_button)
	private val mapToPickSelectButton: MaterialButton
		get() = containerView.findViewById(R.id.map_to_pick_select_button)
	private val mapToPickSecondaryActionButton: MaterialButton
		get() = containerView.findViewById(R.id.map_to_pick_secondary_action_button)

	/**
	 * At least one payload is expected, since first() throws on an empty list. Only that first
	 * payload is checked, and any payload that is not an OfflineMapPurchaseDetail leaves the row
	 * unchanged.
	 */
	override fun bindWithPayload(position: Int, t: OfflineMapListRow, payloads: MutableList<Any>) {
		when (val payload = payloads.first()) {
			is OfflineMapPurchaseDetail -> bindPurchaseDetail(payload)
		}
	}

	override fun bind(position: Int, entity: OfflineMapListRow) {
		with(entity) {
			// An invalid cover goes straight to the no-photo drawable. A valid one loads with that
			// drawable as its placeholder.
			if (mapCover.isValid()) {
				mapCover.load(mapRowCoverPhoto)
					.addTransition()
					.addPlaceholder(coreAndroidDrawable.cover_no_photo)
					.loadInto(mapRowCoverPhoto)
			} else {
				mapRowCoverPhoto.setImageResource(coreAndroidDrawable.cover_no_photo)
			}
			mapRowCountry.renderCountries(entity.countries)
			mapRowDescription?.setHtml(description)
			mapRowSubtitle.setText(entity.name)
			// This uses the same routine as the payload path, so a full bind and a partial update
			// leave the buttons in the same state.
			bindPurchaseDetail(purchaseDetail)
		}
	}

	private fun bindPurchaseDetail(purchaseDetail: OfflineMapPurchaseDetail) {
		// The price button shows text derived from the purchase detail itself.
		mapRowPrice.setText(purchaseDetail.getText(containerView.resources))
		mapRowDownloadedIcon.show(purchaseDetail)
		// Every branch sets the visibility of all three buttons: Bought and Free do this through
		// bindDownloadState. This matters because holders are recycled, and any button left
		// untouched would keep the previous row's visibility.
		when (purchaseDetail) {
			is OfflineMapPurchaseDetail.Bought -> bindDownloadState(purchaseDetail.downloadState)
			is OfflineMapPurchaseDetail.Free -> bindDownloadState(purchaseDetail.downloadState)
			OfflineMapPurchaseDetail.NotAvailable -> {
				mapToPickActionButton.hideView()
				mapToPickSelectButton.hideView()
				mapToPickSecondaryActionButton.hideView()
			}

			is OfflineMapPurchaseDetail.ToBuy -> {
				// A map still to buy shows buy on the action button and voucher on the secondary
				// one, and it cannot be selected.
				mapToPickSelectButton.hideView()
				mapToPickActionButton.showView()
				mapToPickSecondaryActionButton.showView()
				mapToPickActionButton.text = containerView.context.getString(coreAndroidString.buy)
				mapToPickSecondaryActionButton.text = containerView.context.getString(coreAndroidString.voucher)
			}
		}
	}

	/**
	 * Shared by Bought and Free. An owned or free map never shows the secondary button.
	 */
	private fun bindDownloadState(downloadState: OfflineMapDownloadState) {
		mapToPickSecondaryActionButton.hideView()
		when (downloadState) {
			OfflineMapDownloadState.NotDownloaded -> {
				mapToPickActionButton.showView()
				mapToPickSelectButton.hideView()
				mapToPickActionButton.text = containerView.context.getString(libraryTranslationsString.download)
			}

			is OfflineMapDownloadState.Downloaded -> {
				// The action button's text is not reset here because that button is hidden.
				// NotDownloaded sets it again whenever the button reappears.
				mapToPickSelectButton.showView()
				mapToPickActionButton.hideView()
			}
		}
	}
}
