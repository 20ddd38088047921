/*
 * Points at a map's attachments JSON file, named from the map id, and exposes its text, a new
 * input stream, or whether it exists.
 */
package pl.norririo.galmelia.domain.attachments

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

import pl.norririo.galmelia.mapDomain.MapId

class MapAttachmentFile(
    val mapId: MapId,
    mapDirectory: String,
) {
    private val file = File(mapDirectory, "${mapId.id}_attachments.json")
    /**
     * Read on first access and cached, so later file changes are not seen.
     */
    val content: String by lazy { file.readText() }

    @Throws(FileNotFoundException::class)
    fun getStream() = FileInputStream(file)

    val exists: Boolean
        get() = file.exists()

}
