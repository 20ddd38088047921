package pl.norririo.galmelia.core.file.extract

import java.io.File

/**
 * Unpacks a downloaded archive and returns the folder it was unpacked into.
 */
interface FileExtractorPolicy {
    fun extract(packedFile: File): File
}
