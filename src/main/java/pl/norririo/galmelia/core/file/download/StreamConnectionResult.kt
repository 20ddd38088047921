package pl.norririo.galmelia.core.file.download

import java.io.InputStream

/**
 * An opened download: its body stream and length (-1 when unknown), or why it could not open.
 */
sealed class StreamConnectionResult {
    class Success(val inputStream: InputStream, val length: Long) : StreamConnectionResult()
    class Failure(val throwable: Throwable) : StreamConnectionResult()
}
