/*
 * Winter Galmelia style from the local loopback server, with id 9. It is not a base tile, and
 * isPro also treats it as pro.
 */
package pl.norririo.galmelia.map.mapSettings.galmeliaTiles

import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.galmelia.coreAndroid.server.ServerConstants

object GalmeliaWinterMapTileType : MapTileType {
    override val url: String =
        "http://127.0.0.1:${ServerConstants.serverPort}/styles/local/tile_galmelia_winter"
    override val id: Int
        get() = 9
    override val isBaseTile: Boolean
        get() = false
}
