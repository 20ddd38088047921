/*
 * Copies an input stream into a file under the given directory on the IO dispatcher, creating
 * missing parent folders. Both save overloads go through one private write loop, which closes the
 * input and output streams and calls a per-chunk callback with the running byte count.
 */
package pl.norririo.galmelia.core.file.creator

import io.ktor.client.content.ProgressListener
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes streams into files of [directoryPath], reading [bufferSize] bytes at a time and
 * reporting the bytes written so far against the stream length.
 */
class BaseFileCreator(
    private val directoryPath: String,
    private val bufferSize: Int = DEFAULT_BUFFER_SIZE,
) : FileCreator {

    /**
     * A negative length reaches the listener as null, so an unknown size (-1) reports no total.
     */
    override suspend fun save(inputStream: InputStream, length: Long, filename: String, listener: ProgressListener): File =
        write(inputStream, filename) { written -> listener.onProgress(written, length.takeIf { it >= 0 }) }

    override suspend fun save(inputStream: InputStream, filename: String): File = write(inputStream, filename) {}

    private suspend fun write(inputStream: InputStream, filename: String, onWritten: suspend (Long) -> Unit): File =
        withContext(Dispatchers.IO) {
            val file = File(directoryPath, filename)
            file.parentFile?.mkdirs()
            inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(bufferSize)
                    var written = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        written += read
                        // Runs after every chunk. For example, two full reads with the default
                        // 8192-byte buffer report 8192, then 16384.
                        onWritten(written)
                    }
                }
            }
            file
        }
}
