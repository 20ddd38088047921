/*
 * Plain Galmelia style from the local loopback server, with id 6. It is not a base tile, so it
 * counts as Galmelia but not as pro.
 */
package pl.norririo.galmelia.map.mapSettings.galmeliaTiles

import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.galmelia.coreAndroid.server.ServerConstants

object GalmeliaMapTileType : MapTileType {
    override val url: String =
        "http://127.0.0.1:${ServerConstants.serverPort}/styles/local/tile_galmelia"
    override val id: Int
        get() = 6
    override val isBaseTile: Boolean
        get() = false
}
