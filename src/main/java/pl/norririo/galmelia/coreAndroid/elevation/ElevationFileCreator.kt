package pl.norririo.galmelia.coreAndroid.elevation

import android.content.Context
import java.io.File
import java.io.InputStream
import pl.norririo.galmelia.core.settings.ApplicationConstants

/** Writes downloaded HGT tiles into the app's altitude directory. */
class ElevationFileCreator(private val context: Context) {

    /** Saves [inputStream] as [fileName]; written to a temporary file first, so a broken download leaves no tile. */
    fun create(fileName: String, inputStream: InputStream): File {
        val directory = File(ApplicationConstants.getAltitudeDataDirectory(context)).apply { mkdirs() }
        val target = File(directory, fileName)
        val temporary = File(directory, "$fileName.part")
        inputStream.use { input -> temporary.outputStream().use { input.copyTo(it) } }
        if (!temporary.renameTo(target)) {
            temporary.delete()
            error("Could not save $fileName")
        }
        return target
    }
}
