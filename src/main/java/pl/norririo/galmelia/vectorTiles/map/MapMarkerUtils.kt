/*
 * Draws a number centred on a drawable shape into a new bitmap, for use as a map marker.
 */
package pl.norririo.galmelia.vectorTiles.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import pl.norririo.library.viewUtilsLibrary.dip

/** Marker images of the vector-tile map. */
object MapMarkerUtils {
    /** The shape [shapeResId] with [text] written in its middle, [textSize] in sp. */
    fun createTextMarkerBmp(context: Context, text: Int, @DrawableRes shapeResId: Int, colorTextInt: Int, textSize: Int): Bitmap {
        val drawable = requireNotNull(ContextCompat.getDrawable(context, shapeResId))
        // Drawables without an intrinsic size report zero or less, so 24dp is used instead.
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: context.dip(24)
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: context.dip(24)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorTextInt
            // scaledDensity turns the sp size into pixels.
            this.textSize = textSize * context.resources.displayMetrics.scaledDensity
            textAlign = Paint.Align.CENTER
        }
        // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically. With ascent -30 and descent 8, the baseline sits 11 pixels below the middle.
        canvas.drawText(text.toString(), width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }
}
