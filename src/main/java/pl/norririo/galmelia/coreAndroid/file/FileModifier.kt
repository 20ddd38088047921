/*
 * Declares image and file operations that each return a File. resizeImage and resizeAndRotateImage
 * use 1600 for scaleTo when the caller leaves it out.
 */
package pl.norririo.galmelia.coreAndroid.file

import android.graphics.Bitmap
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface FileModifier {
    fun resizeImage(imgFile: File, scaleTo: Int = 1600): File

    @Throws(IOException::class)
    fun rotateImage(imgFile: File): File

    fun rotateBy90Degrees(imgFile: File): File

    fun rotateBy90Degrees(bitmap: Bitmap): File

    fun resizeAndRotateImage(imgFile: File, scaleTo: Int = 1600): File

    fun changeExtensionTo(file: File, extension: String): File

    @Throws(FileNotFoundException::class, FileSystemException::class)
    fun saveToFilesDirAndRemoveFromCache(file: File): File
}
