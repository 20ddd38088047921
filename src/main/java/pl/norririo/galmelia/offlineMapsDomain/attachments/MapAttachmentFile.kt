/*
 * Points a map at its attachments JSON file inside the given directory, named after the map id.
 */
package pl.norririo.galmelia.offlineMapsDomain.attachments

import java.io.File
import java.io.FileInputStream
import pl.norririo.galmelia.mapDomain.MapId

class MapAttachmentFile(val mapId: MapId, mapDirectory: String) {

    private val file: File = File(mapDirectory, "${mapId.id}_attachments.json")

    /**
     * Read once on first access and cached; if the file is missing this throws, so check exists
     * first.
     */
    val content: String by lazy { file.readText() }

    /**
     * Each access opens a new stream, which the caller must close.
     */
    val stream: FileInputStream
        get() = FileInputStream(file)

    val exists: Boolean
        get() = file.exists()
}
