/*
 * Turns a user's action on an offline map into a MapActionResult by choosing, from the map's
 * purchase detail, whether to buy it, download it or do nothing. Buying goes through
 * purchaseMapController. Downloading looks the map up in mapRepository and hands it to
 * downloadMapController. Both of these run on the default dispatcher. The secondary action has no
 * side effects and only decides whether a voucher menu should be offered.
 */
package pl.norririo.galmelia.offlineMaps.mapController.action

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.galmelia.domain.detail.OfflineMapPurchaseDetail
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMaps.mapController.download.DownloadMapController
import pl.norririo.galmelia.offlineMaps.mapController.purchase.PurchaseMapController
import pl.norririo.galmelia.repository.map.MapRepository

internal class MapActionController(
    private val downloadMapController: DownloadMapController,
    private val purchaseMapController: PurchaseMapController,
    private val mapRepository: MapRepository
) {

    suspend fun onAction(
        mapId: MapId,
        mapName: String,
        purchaseDetail: OfflineMapPurchaseDetail,
        activity: FragmentActivity
    ): MapActionResult {
        return coroutineScope {
            // Order matters: when both canBeBought and canBeDownloaded are true, the purchase
            // branch wins and no download starts.
            when {
                purchaseDetail.canBeBought -> {
                    // Purchase and download work runs on DispatcherProvider.default rather than on
                    // the caller's dispatcher.
                    withContext(DispatcherProvider.default) {
                        tryToBuyMap(activity, mapId, mapName)
                    }
                }
                purchaseDetail.canBeDownloaded -> {
                    withContext(DispatcherProvider.default) {
                        downloadMap(mapId, mapName)
                    }
                }
                else -> {
                    // With neither flag set, nothing is started and None is returned.
                    MapActionResult.None
                }
            }
        }
    }

    fun onSecondaryAction(
        mapId: MapId,
        purchaseDetail:
        OfflineMapPurchaseDetail
    ): MapActionResult {
        // The voucher menu is offered only for maps that can still be bought; every other map gets
        // None.
        return if (purchaseDetail.canBeBought) {
            MapActionResult.ShowVoucherMenu(mapId)
        } else {
            MapActionResult.None
        }
    }

    private suspend fun tryToBuyMap(
        activity: FragmentActivity,
        mapId: MapId,
        name: String
    ): MapActionResult {
        val result = purchaseMapController.purchaseMap(activity, mapId)
        return MapActionResult.createMapPurchaseResult(mapId, name, result)
    }

    private suspend fun downloadMap(mapId: MapId, mapName: String): MapActionResult {
        // A map missing from the repository yields MapDownloadFailure without touching
        // downloadMapController. Otherwise the session is created before MapDownloadStart is
        // returned, and that result uses the found map's own mapId.
        return with(mapRepository.findOfflineMap(mapId)) {
            if (this != null) {
                downloadMapController.createDownloadSession(this)
                MapActionResult.MapDownloadStart(this.mapId, mapName)
            } else {
                MapActionResult.MapDownloadFailure(mapId, mapName)
            }
        }
    }
}
