package pl.norririo.library.androidUtilsLibrary.bitmap

import android.graphics.Bitmap
import android.graphics.Matrix

/** A copy of the bitmap turned clockwise by [degrees] about its centre. */
fun Bitmap.rotate(degrees: Float): Bitmap =
    Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(degrees) }, true)
