/*
 * Events the tile picker reacts to: the user picking a tile type, and the connection returning or
 * dropping, each with its context.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.tilePick.data

import pl.norririo.mapEngine.tile.MapTileType

sealed class TilePickEvent {
    class Changed(val pickedTileType: MapTileType) : TilePickEvent()
    class OnInternetAvailable(val pickedTileType: MapTileType?, val isPro: Boolean) : TilePickEvent()
    class OnInternetLost(val hasUserDownloadedAreas: Boolean) : TilePickEvent()
}
