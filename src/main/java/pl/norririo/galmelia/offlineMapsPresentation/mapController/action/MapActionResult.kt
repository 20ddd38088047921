/*
 * Defines the closed set of outcomes a map action can report: nothing, a download start or
 * failure, a voucher-menu request, or a purchase that did or did not succeed. All variants except
 * None and ShowVoucherMenu carry both map id and name.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapController.action

import pl.norririo.galmelia.mapDomain.MapId

sealed class MapActionResult {
    companion object {
        /**
         * Turns a boolean purchase outcome into one of the two purchase variants; for example,
         * result = false gives MapNotBought with the same id and name.
         */
        fun createMapPurchaseResult(mapId: MapId, name: String, result: Boolean): MapActionResult {
            return if (result) {
                MapBought(mapId = mapId, name = name)
            } else {
                MapNotBought(mapId = mapId, name = name)
            }
        }
    }

    object None : MapActionResult()

    class MapDownloadFailure(
        val mapId: MapId,
        val name: String,
    ) : MapActionResult()

    class MapDownloadStart(
        val mapId: MapId,
        val name: String,
    ) : MapActionResult()

    class ShowVoucherMenu(val mapId: MapId) : MapActionResult()

    class MapBought(
        val mapId: MapId,
        val name: String,
    ) : MapActionResult()

    class MapNotBought(
        val mapId: MapId,
        val name: String,
    ) : MapActionResult()
}
