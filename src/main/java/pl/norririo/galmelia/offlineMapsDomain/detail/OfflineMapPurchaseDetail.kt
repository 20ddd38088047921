/*
 * Models the four purchase situations of a map and what each allows. Free and Bought take both
 * flags from their OfflineMapDownloadState, while ToBuy and NotAvailable fix both to false.
 * getText picks the label from string resources, except ToBuy, which returns its price string
 * unchanged.
 */
package pl.norririo.galmelia.offlineMapsDomain.detail

import android.content.res.Resources
import pl.norririo.galmelia.coreAndroid.R

sealed class OfflineMapPurchaseDetail {
    abstract val canBeDownloaded: Boolean
    abstract val isDownloaded: Boolean
    /**
     * Derived from the subtype rather than overridden, so only ToBuy reports true.
     */
    val canBeBought: Boolean get() = this is ToBuy
    abstract fun getText(resources: Resources): String

    data class Free(val downloadState: OfflineMapDownloadState) : OfflineMapPurchaseDetail() {
        /**
         * True only for NotDownloaded; any Downloaded state, valid or not, makes this false and
         * isDownloaded true.
         */
        override val canBeDownloaded: Boolean
            get() = downloadState is OfflineMapDownloadState.NotDownloaded
        override val isDownloaded: Boolean
            get() = downloadState is OfflineMapDownloadState.Downloaded

        override fun getText(resources: Resources) = resources.getString(R.string.free_f)
    }

    data class Bought(val downloadState: OfflineMapDownloadState) : OfflineMapPurchaseDetail() {
        override val canBeDownloaded: Boolean
            get() = downloadState is OfflineMapDownloadState.NotDownloaded
        override val isDownloaded: Boolean
            get() = downloadState is OfflineMapDownloadState.Downloaded

        override fun getText(resources: Resources) = resources.getString(R.string.already_bought_f)
    }

    data class ToBuy(
        val mapPrice: String
    ) : OfflineMapPurchaseDetail() {
        override val canBeDownloaded = false
        override val isDownloaded = false

        override fun getText(resources: Resources) = mapPrice
    }

    object NotAvailable : OfflineMapPurchaseDetail() {
        override val canBeDownloaded = false
        override val isDownloaded = false

        override fun getText(resources: Resources) = resources.getString(R.string.unavailable_f)
    }
}
