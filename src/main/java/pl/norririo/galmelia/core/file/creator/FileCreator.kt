package pl.norririo.galmelia.core.file.creator

import io.ktor.client.content.ProgressListener
import java.io.File
import java.io.InputStream

/**
 * Saves a downloaded stream as a named file.
 */
interface FileCreator {

    suspend fun save(inputStream: InputStream, length: Long, filename: String, listener: ProgressListener): File

    suspend fun save(inputStream: InputStream, filename: String): File
}
