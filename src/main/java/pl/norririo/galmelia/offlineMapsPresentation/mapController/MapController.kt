/*
 * Declares the operations the offline-map presentation uses on a map: buy it, create or look up
 * its download session, and remove it.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapController

import android.app.Activity

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession.DownloadMapSession
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMap

interface MapController {

    /**
     * Needs an Activity and reports the purchase outcome as a Boolean.
     */
    suspend fun purchaseMap(
        activity: Activity,
        mapId: MapId,
    ): Boolean

    fun findSession(
        mapId: MapId,
    ): DownloadMapSession?

    suspend fun removeMap(
        mapId: MapId,
    )

    fun createDownloadSession(
        map: OfflineMap,
    ): DownloadMapSession
}
