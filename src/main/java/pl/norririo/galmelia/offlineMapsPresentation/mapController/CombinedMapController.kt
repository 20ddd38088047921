/*
 * Implements MapController by forwarding each call unchanged to one of three controllers.
 * Purchases go to the purchase controller, session lookup and creation go to the download
 * controller, and removal goes to the remove controller. It keeps no state of its own, so any
 * rules about call order or results come from those delegates.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapController

import android.app.Activity

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession.DownloadMapSession
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMap
import pl.norririo.galmelia.offlineMapsPresentation.mapController.download.DownloadMapController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.purchase.PurchaseMapController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.remove.RemoveMapController

class CombinedMapController(
    private val removeMapController: RemoveMapController,
    private val downloadMapController: DownloadMapController,
    private val purchaseMapController: PurchaseMapController,
) : MapController {

    override suspend fun purchaseMap(activity: Activity, mapId: MapId): Boolean {
        return purchaseMapController.purchaseMap(
            activity = activity,
            mapId = mapId
        )
    }

    /**
     * Returns null when the download controller has no session for this id.
     */
    override fun findSession(mapId: MapId): DownloadMapSession? {
        return downloadMapController.findSession(mapId)
    }

    override suspend fun removeMap(mapId: MapId) {
        removeMapController.removeMap(mapId)
    }

    override fun createDownloadSession(map: OfflineMap): DownloadMapSession {
        return downloadMapController.createDownloadSession(map)
    }
}
