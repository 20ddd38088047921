/*
 * Implements FileModifier by forwarding each image and extension operation to the matching File or
 * Bitmap extension function. The Context is used only for the Bitmap rotation and for finding the
 * app's files directory when a file is moved there.
 */
package pl.norririo.galmelia.coreAndroid.file

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.io.copyTo
import pl.norririo.galmelia.coreAndroid.extensions.changeExtensionTo
import pl.norririo.galmelia.coreAndroid.extensions.resizeAndRotateImage
import pl.norririo.galmelia.coreAndroid.extensions.resizeImage
import pl.norririo.galmelia.coreAndroid.extensions.rotate
import pl.norririo.galmelia.coreAndroid.extensions.rotateBy90Degrees

class AndroidFileModifier(private val context: Context) : FileModifier {
    override fun resizeImage(imgFile: File, scaleTo: Int): File = imgFile.resizeImage(scaleTo)

    @Throws(IOException::class)
    override fun rotateImage(imgFile: File): File = imgFile.rotate()

    override fun rotateBy90Degrees(imgFile: File): File = imgFile.rotateBy90Degrees()

    override fun rotateBy90Degrees(bitmap: Bitmap): File = bitmap.rotateBy90Degrees(context)

    override fun resizeAndRotateImage(imgFile: File, scaleTo: Int): File = imgFile.resizeAndRotateImage(scaleTo)

    override fun changeExtensionTo(file: File, extension: String): File = file.changeExtensionTo(extension)

    @Throws(FileNotFoundException::class, FileSystemException::class)
    override fun saveToFilesDirAndRemoveFromCache(file: File): File {
        // The copy goes into context.filesDir under the same name and overwrites any file already
        // there. The copy, not the source, is what the caller gets back.
        val saved = file.copyTo(File(context.filesDir, file.name), true)

        // Deleting the source is best effort. Any exception is swallowed and a false result is
        // ignored, so the call still returns the saved copy.
        runCatching {
            file.delete()
        }

        return saved
    }
}
