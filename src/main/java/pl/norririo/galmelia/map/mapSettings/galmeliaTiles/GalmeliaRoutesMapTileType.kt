/*
 * Galmelia routes style from the local loopback server, with id 7. MapTiles.fromInt falls back to
 * this tile for any unknown id.
 */
package pl.norririo.galmelia.map.mapSettings.galmeliaTiles

import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.galmelia.coreAndroid.server.ServerConstants

object GalmeliaRoutesMapTileType : MapTileType {
    override val url: String =
        "http://127.0.0.1:${ServerConstants.serverPort}/styles/local/tile_galmelia_routes"
    override val id: Int
        get() = 7
    override val isBaseTile: Boolean
        get() = false
}
