/*
 * Decides what the main and secondary actions on an offline map do, based on its purchase detail.
 * It returns a MapActionResult for the caller to act on. The main action buys the map if it can be
 * bought. Otherwise it starts a download if the map can be downloaded, and otherwise it does
 * nothing. A download first loads the map record from the repository.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapController.action

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.coroutineScope

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapPurchaseDetail
import pl.norririo.galmelia.offlineMapsPresentation.mapController.download.DownloadMapController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.purchase.PurchaseMapController
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository

class MapActionController(
    private val downloadMapController: DownloadMapController,
    private val purchaseMapController: PurchaseMapController,
    private val mapRepository: MapRepository,
) {

    suspend fun onAction(
        mapId: MapId,
        mapName: String,
        purchaseDetail: OfflineMapPurchaseDetail,
        activity: FragmentActivity,
    ): MapActionResult = coroutineScope {
        // canBeBought is checked first, so a map that is both buyable and downloadable takes the
        // purchase path.
        when {
            purchaseDetail.canBeBought -> {
                tryToBuyMap(
                    activity = activity,
                    mapId = mapId,
                    name = mapName
                )
            }

            purchaseDetail.canBeDownloaded -> {

                downloadMap(
                    mapId = mapId,
                    mapName = mapName
                )
            }

            else -> {
                MapActionResult.None
            }
        }
    }

    /**
     * Not suspending, because it only inspects the detail. Only buyable maps get the voucher menu.
     */
    fun onSecondaryAction(
        mapId: MapId,
        purchaseDetail: OfflineMapPurchaseDetail,
    ): MapActionResult {
        return when {
            purchaseDetail.canBeBought -> {
                MapActionResult.ShowVoucherMenu(mapId)
            }

            else -> {
                MapActionResult.None
            }
        }
    }

    private suspend fun tryToBuyMap(
        activity: FragmentActivity,
        mapId: MapId,
        name: String,
    ): MapActionResult {

        val success = purchaseMapController.purchaseMap(
            activity = activity,
            mapId = mapId
        )

        // Builds the result from the Boolean outcome together with the id and name.
        return MapActionResult.createMapPurchaseResult(
            mapId,
            name,
            success
        )
    }

    private suspend fun downloadMap(
        mapId: MapId,
        mapName: String,
    ): MapActionResult {

        val map = mapRepository.findOfflineMap(mapId)
        // A map missing from the repository gives a failure result, and no session is created.
        if (map == null) {
            return MapActionResult.MapDownloadFailure(
                mapId,
                mapName
            )
        } else {

            // The returned session is discarded, and only the start result goes back to the
            // caller.
            downloadMapController.createDownloadSession(map)
            return MapActionResult.MapDownloadStart(
                map.mapId,
                mapName
            )
        }
    }

}
