package pl.norririo.androidMapEngine.tile.row

import pl.norririo.androidMapEngine.tile.id.MapTileId
import pl.norririo.library.androidUtilsLibrary.Text
import pl.norririo.mapEngine.tile.MapTile

/** One choice in the tile picker: its id, the tile it shows, its label and label color, and an icon. */
data class MapTileRow(
    val id: MapTileId,
    val tile: MapTile,
    val text: Text,
    val textColor: Int?,
    val iconRes: Int?,
)
