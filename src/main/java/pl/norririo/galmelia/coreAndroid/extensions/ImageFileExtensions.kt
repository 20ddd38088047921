package pl.norririo.galmelia.coreAndroid.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File

/** Scales the photo down so that its longer side is at most [scaleTo] pixels; saved in place. */
fun File.resizeImage(scaleTo: Int): File {
    val bitmap = BitmapFactory.decodeFile(path) ?: return this
    val scale = scaleTo.toFloat() / maxOf(bitmap.width, bitmap.height)
    if (scale >= 1f) return this
    return writeJpeg(Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true))
}

/** Turns the photo upright as its EXIF orientation says; saved in place. */
fun File.rotate(): File {
    val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> return this
    }
    val bitmap = BitmapFactory.decodeFile(path) ?: return this
    return writeJpeg(bitmap.rotatedBy(degrees))
}

fun File.rotateBy90Degrees(): File {
    val bitmap = BitmapFactory.decodeFile(path) ?: return this
    return writeJpeg(bitmap.rotatedBy(90f))
}

/** Saves the bitmap turned by 90 degrees to a new file in the cache folder. */
fun Bitmap.rotateBy90Degrees(context: Context): File =
    File(context.cacheDir, "rotated_${System.currentTimeMillis()}.jpg").writeJpeg(rotatedBy(90f))

fun File.resizeAndRotateImage(scaleTo: Int): File = rotate().resizeImage(scaleTo)

private fun Bitmap.rotatedBy(degrees: Float): Bitmap =
    Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(degrees) }, true)

private fun File.writeJpeg(bitmap: Bitmap): File = apply {
    outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
}
