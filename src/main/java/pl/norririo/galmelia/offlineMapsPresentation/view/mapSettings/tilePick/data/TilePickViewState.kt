/*
 * State the tile picker shows, replaced through copy by each result; by default nothing is loaded,
 * every flag is off and no tile is picked.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.tilePick.data

import pl.norririo.mapEngine.tile.MapTileType

data class TilePickViewState(
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val possibleTileTypes: Array<MapTileType> = emptyArray(),
    val isPro: Boolean = false,
    var pickedTileType: MapTileType? = null,
    val hasUserDownloadedAreas: Boolean = false
)
