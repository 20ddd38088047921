package pl.norririo.galmelia.mapDomain

import java.io.File

/**
 * The folder a downloaded map is extracted into: the maps directory / the map's lower-cased code,
 * holding its tiles as zoom/x/y files. Callers name the maps directory either way.
 */
class MapTileDirectory(
    private val mapId: MapId,
    directoryFile: File? = null,
    mapsDirectoryPath: File? = null,
) {

    private val tilesDirectory = File(requireNotNull(directoryFile ?: mapsDirectoryPath), mapId.lowerCasedCode)

    fun remove(): Boolean = tilesDirectory.deleteRecursively()

    fun createFileUrlToTile(): String = "file://${tilesDirectory.path}/{z}/{x}/{y}.png"
}
