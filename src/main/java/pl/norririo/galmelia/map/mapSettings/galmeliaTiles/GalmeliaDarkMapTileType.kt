/*
 * Dark Galmelia style from the local loopback server, with id 8. It is not a base tile, so it
 * counts as Galmelia and isPro treats it as pro.
 */
package pl.norririo.galmelia.map.mapSettings.galmeliaTiles

import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.galmelia.coreAndroid.server.ServerConstants

object GalmeliaDarkMapTileType : MapTileType {
    /**
     * The port is read once, when the object is first initialized.
     */
    override val url: String =
        "http://127.0.0.1:${ServerConstants.serverPort}/styles/local/tile_galmelia_dark"
    override val id: Int
        get() = 8
    override val isBaseTile: Boolean
        get() = false
}
