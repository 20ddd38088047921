/*
 * Sealed set of outcomes produced by MapActionController. Every outcome except None carries the
 * map id, and the purchase and download outcomes also carry the name passed in.
 */
package pl.norririo.galmelia.offlineMaps.mapController.action

import pl.norririo.galmelia.mapDomain.MapId

internal sealed class MapActionResult(
) {

    class MapBought(val mapId: MapId, val name: String) : MapActionResult()

    class MapNotBought(val mapId: MapId, val name: String) : MapActionResult()

    class MapDownloadStart(val mapId: MapId, val name: String) : MapActionResult()

    class MapDownloadFailure(val mapId: MapId, val name: String) : MapActionResult()

    class ShowVoucherMenu(val mapId: MapId) : MapActionResult()

    object None : MapActionResult()

    companion object {

        /**
         * Maps the purchase controller's boolean to a result: true gives MapBought and false gives
         * MapNotBought, both with the same id and name.
         */
        fun createMapPurchaseResult(mapId: MapId, name: String, result: Boolean): MapActionResult {
            return if (result) {
                MapBought(mapId, name)
            } else {
                MapNotBought(mapId, name)
            }
        }
    }
}
