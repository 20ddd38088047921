/*
 * Shows a map's download state as an icon. When the map is downloaded it shows one drawable tinted
 * with colorSecondary, and otherwise another tinted with colorOnBackground. Both show overloads
 * end in the same two private setters.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import pl.norririo.library.viewUtilsLibrary.setTintColorAttrResource
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapPurchaseDetail

class DownloadStatusView(context: Context, attributeSet: AttributeSet) :
    AppCompatImageView(context, attributeSet) {

    /**
     * Only the purchase detail's isDownloaded flag is used.
     */
    fun show(purchaseDetail: OfflineMapPurchaseDetail) {
        show(purchaseDetail.isDownloaded)
    }

    fun show(isDownloaded: Boolean) {
        if (isDownloaded) showDownloaded()
        else showNotDownloaded()
    }

    private fun showNotDownloaded() {
        setImageResource(R.drawable.ic_phone_download)
        setTintColorAttrResource(com.google.android.material.R.attr.colorOnBackground)
    }

    private fun showDownloaded() {
        setImageResource(R.drawable.ic_phone_downloaded)
        setTintColorAttrResource(com.google.android.material.R.attr.colorSecondary)
    }

}
