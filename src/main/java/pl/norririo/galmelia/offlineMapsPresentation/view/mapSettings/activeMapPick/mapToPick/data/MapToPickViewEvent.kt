/*
 * Events for the map-to-pick view, mostly keyed by MapId; PurchaseMap also carries the map name
 * and a success flag.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick.data

import pl.norririo.galmelia.mapDomain.MapId

sealed class MapToPickViewEvent {
    class PickMap(val mapId: MapId) : MapToPickViewEvent()
    class PurchaseMap(val mapId: MapId, val mapName: String, val success: Boolean) : MapToPickViewEvent()
    class DownloadMapStarted(val mapId: MapId) : MapToPickViewEvent()

    class ShowVoucherMenu(val mapId: MapId) : MapToPickViewEvent()
    /**
     * Carries no data, so one shared instance serves every use.
     */
    object CannotPickMap : MapToPickViewEvent()
}
