/*
 * One-off events from the preview panel: a purchase outcome with map name and success flag, a
 * download start and a voucher menu request.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.data

import pl.norririo.galmelia.mapDomain.MapId

sealed class MapPreviewViewEvent {
    class PurchaseMap(
        val mapId: MapId,
        val mapName: String,
        val success: Boolean
    ) : MapPreviewViewEvent()

    class DownloadMapStarted(val mapId: MapId) : MapPreviewViewEvent()
    class ShowVoucherMenu(val mapId: MapId) : MapPreviewViewEvent()
}
