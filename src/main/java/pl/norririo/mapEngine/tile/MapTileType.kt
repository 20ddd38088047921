package pl.norririo.mapEngine.tile

/** A map base the user can pick: its style URL, stored id, and whether it is a plain base map. */
interface MapTileType {
    val url: String
    val id: Int
    val isBaseTile: Boolean
}
