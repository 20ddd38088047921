/*
 * Saves map streams into the application's map directory by delegating to BaseFileCreator. Both
 * save overloads pass their arguments through unchanged.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.file

import android.app.Application

import io.ktor.client.content.ProgressListener

import java.io.File
import java.io.InputStream

import pl.norririo.galmelia.core.file.creator.BaseFileCreator
import pl.norririo.galmelia.core.file.creator.FileCreator
import pl.norririo.galmelia.core.settings.ApplicationConstants

class MapFileCreator(
    application: Application
) : FileCreator {

    /**
     * Resolved lazily, so the directory is looked up on the first save, not at construction.
     */
    private val mapDirectory by lazy {
        ApplicationConstants.getMapDirectory(application)
    }

    /**
     * Built once on first use; the second argument is 8 × 1024 = 8192.
     */
    private val fileCreator by lazy {
        BaseFileCreator(
            mapDirectory.path,
            8.times(1024)
        )
    }

    override suspend fun save(
        inputStream: InputStream,
        streamLength: Long,
        name: String,
        progressListener: ProgressListener
    ): File {
        return fileCreator.save(inputStream, streamLength, name, progressListener)
    }

    override suspend fun save(
        inputStream: InputStream,
        name: String
    ): File {
        return fileCreator.save(inputStream, name)
    }

}
