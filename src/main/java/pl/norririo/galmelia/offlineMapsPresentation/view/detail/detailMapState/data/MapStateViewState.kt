/*
 * Screen state for a map's purchase and download status; the defaults mean nothing is loaded,
 * there is no progress, and neither error nor success is shown.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data

import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapPurchaseDetail

data class MapStateViewState(
    val purchaseDetail: OfflineMapPurchaseDetail? = null,
    val downloadProgress: MapDownloadProgress? = null,
    val errorMessage: String = "",
    val showError: Boolean = false,
    val errorThrowable: Throwable? = null,
    val showSuccess: Boolean = false
)
