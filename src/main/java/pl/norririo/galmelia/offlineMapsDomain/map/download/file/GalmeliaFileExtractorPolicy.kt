/*
 * Unpacks a downloaded map archive into a sibling directory and re-indexes its tiles there.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.file

import java.io.File

import net.lingala.zip4j.core.ZipFile
import net.lingala.zip4j.exception.ZipException

import pl.norririo.galmelia.core.file.extract.FileExtractorPolicy

object GalmeliaFileExtractorPolicy : FileExtractorPolicy {

    private const val password = "ZIP_PASSWORD_PLACEHOLDER"

    @Throws(ZipException::class)
    override fun extract(packedFile: File): File {
        // The password is set only when the archive reports encryption; plain archives are opened
        // without one.
        val zipFile = ZipFile(packedFile).apply {
            if (this.isEncrypted) {
                setPassword(password)
            }
        }

        val file = zipFile.file
        val path = file.parentFile
        val extractedDirPath = file.nameWithoutExtension
        // For example, /maps/123.zip is extracted into /maps/123.
        val finalPath = File(path, extractedDirPath)

        zipFile.extractAll(finalPath.path)
        val mapPath = finalPath.path
        // Tile rows are renamed in place after extraction, so the returned directory already uses
        // the flipped y indexing.
        MapDirectoryTree(mapPath).renameToMapboxIndexing()
        return finalPath
    }

}
