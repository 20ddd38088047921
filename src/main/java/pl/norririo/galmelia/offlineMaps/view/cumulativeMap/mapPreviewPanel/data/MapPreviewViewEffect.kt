/*
 * Events the preview panel emits, each with the map id it concerns; PurchaseMap also carries the
 * map name and whether the purchase succeeded.
 */
package pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel.data

import pl.norririo.galmelia.mapDomain.MapId

internal sealed class MapPreviewViewEffect {
    internal class PurchaseMap(
        val mapId: MapId,
        val mapName: String,
        val success: Boolean,
    ) : MapPreviewViewEffect()

    internal class ShowVoucherMenu(val mapId: MapId) : MapPreviewViewEffect()
    internal class DownloadMapStarted(val mapId: MapId) : MapPreviewViewEffect()
}
