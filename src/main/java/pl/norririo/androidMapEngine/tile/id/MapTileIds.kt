/*
 * The known map tile choices, each a MapTileId holding its stored name.
 */
package pl.norririo.androidMapEngine.tile.id

object MapTileIds {
    val standard = MapTileId("standard")
    val terrain = MapTileId("terrain")
    val sattelite = MapTileId("sattelite")
}
