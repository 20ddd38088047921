package pl.norririo.androidMapEngine.tile.id

/** Stored name of a map tile choice. */
data class MapTileId(val id: String)
