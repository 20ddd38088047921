/*
 * Wraps a downloaded zip and its version. extract hands the file to a FileExtractorPolicy,
 * optionally deletes the zip, and returns Success with the resulting directory or Failure with the
 * caught Throwable. Only a successful extract sets the flag that createNewState requires.
 * createNewState then copies the previous state with this file's version and marks it downloaded
 * and valid.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.downloaded

import java.io.File

import pl.norririo.galmelia.core.file.extract.FileExtractorPolicy
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState

/**
 * Downloaded map (zip file) that can be extracted with [extract].
 * @param file Zip file path for downloaded map.
 * */
class DownloadedTouristMap internal constructor(
    private val file: File,
    private val fileVersion: Int,
) {

    private var wasExtracted = false

    fun extract(extractorPolicy: FileExtractorPolicy, cleanup: Boolean): ExtractResult {
        return try {
            val dir = extractorPolicy.extract(file)
            if (cleanup) {
                file.deleteRecursively()
            }
            ExtractResult.Success(dir).also {
                wasExtracted = true
            }
        } catch (t: Throwable) {
            // Any Throwable becomes Failure and leaves wasExtracted false, so a later
            // createNewState throws IllegalStateException.
            ExtractResult.Failure(t)
        }
    }

    fun createNewState(lastState: OfflineMapState): OfflineMapState {
        check(wasExtracted)
        return lastState.copy(
            version = fileVersion,
            isDownloaded = true,
            isValid = true
        )
    }

    override fun toString() = file.name

    sealed class ExtractResult {
        class Failure(val t: Throwable) : ExtractResult()
        class Success(val file: File) : ExtractResult()
    }
}
