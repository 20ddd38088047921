/*
 * Carries a map's purchase type with optional price, version and download flags, and converts it
 * to an OfflineMapPurchaseDetail; the nullable fields must match the purchase type or the
 * conversion throws.
 */
package pl.norririo.galmelia.offlineMapsDomain.state.synchronization

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapDownloadState
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapPurchaseDetail
import pl.norririo.galmelia.offlineMapsDomain.state.MapPurchaseType

data class OfflineMapState(
    val mapId: MapId,
    val mapPurchaseType: MapPurchaseType,
    val price: String? = null,
    val version: Int? = null,
    val isValid: Boolean? = null,
    val isDownloaded: Boolean? = null
) {

    /**
     * Only isDownloaded == true counts as downloaded; false or null gives NotDownloaded, and a
     * downloaded map requires isValid.
     */
    private fun toDownloadedState(): OfflineMapDownloadState {
        return when {
            isDownloaded == true -> OfflineMapDownloadState.Downloaded(
                isValid
                    ?: throw IllegalStateException("isValid shouldn't be null if isDownloaded")
            )
            else -> OfflineMapDownloadState.NotDownloaded
        }
    }

    /**
     * NOT_AVAILABLE ignores every field, FREE and BOUGHT read the download flags, and TO_BUY needs
     * a price, as set by OfflineMap.toPaidState.
     */
    fun toOfflineMapPurchase(): OfflineMapPurchaseDetail =
        when (this.mapPurchaseType) {
            MapPurchaseType.FREE -> OfflineMapPurchaseDetail.Free(this.toDownloadedState())
            MapPurchaseType.BOUGHT -> OfflineMapPurchaseDetail.Bought(this.toDownloadedState())
            MapPurchaseType.NOT_AVAILABLE -> OfflineMapPurchaseDetail.NotAvailable
            MapPurchaseType.TO_BUY -> OfflineMapPurchaseDetail.ToBuy(
                price ?: throw IllegalStateException("Price shouldn't be null on TO_BUY state")
            )
        }

}
