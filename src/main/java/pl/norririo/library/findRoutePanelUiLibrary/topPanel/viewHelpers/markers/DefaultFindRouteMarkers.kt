/*
 * Draws route marker icons: each index becomes a capital letter in bold white text, centred over
 * the find_route_marker_bg drawable. The bitmap takes the drawable's intrinsic size, so that size
 * must be positive or Bitmap.createBitmap throws. The parent class calls photoCreator for each
 * sketch point.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewHelpers.markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import pl.norririo.library.findRoutePanelUiLibrary.R
import pl.norririo.mapEngine.mapView.MapView

class DefaultFindRouteMarkers(
    context: Context,
    mapView: MapView<Bitmap>,
    canDragMarkers: Boolean = false
) : PhotoCreatorFindRouteMarkers(
    context = context,
    mapView = mapView,
    canDragMarkers = canDragMarkers
) {

    override val photoCreator: (Int) -> Bitmap = { index ->
        createTextMarkerOption(
            context = context,
            text = getLetterForIndex(index = index),
            res = R.drawable.find_route_marker_bg,
            textColor = Color.WHITE,
            textSize = 20
        )


    }

    /**
     * The letter is the character code 65 plus the index, so 0 gives "A" and 3 gives "D". Index 26
     * and above give non-letter characters.
     */
    private fun getLetterForIndex(index: Int) = (65 + index).toChar().toString()


    private fun createTextMarkerOption(
        context: Context,
        text: String,
        @DrawableRes res: Int,
        textColor: Int,
        textSize: Int
    ): Bitmap {
        // This throws a NullPointerException if the drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(context, res)!!
        return getMarkerIconWithText(
            context = context,
            drawable = drawable,
            text = text,
            color = textColor,
            fontSize = textSize
        )
    }


    private fun getMarkerIconWithText(
        context: Context,
        drawable: Drawable,
        text: String,
        color: Int,
        fontSize: Int
    ): Bitmap {
        //prepare canvas
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        drawable.setBounds(
            0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight
        )
        drawable.draw(canvas)
        val paint = Paint()
        paint.color = color

        // modify canvas
        val fontSizePx = (fontSize * context.resources.displayMetrics.density).toInt()

        paint.textSize = fontSizePx.toFloat()
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // The baseline sits a little above the middle. With a height of 110 it is 50 plus half the
        // descent, truncated to an Int.
        canvas.drawText(
            text,
            getApproxXToCenterText(
                text, fontSizePx, canvas.width
            ).toFloat(),
            (canvas.height / 2.2 + paint.descent() / 2).toInt()
                .toFloat(),
            paint
        )
        return bitmap
    }

    /**
     * Measures with a fresh Paint that has the default, non-bold typeface, so the result is only
     * close for bold text. For example, a width of 100 and a text width of 24 give 38, and text
     * wider than the canvas gives a negative x.
     */
    private fun getApproxXToCenterText(text: String, fontSize: Int, widthToFitStringInto: Int): Int {
        val textPaint = Paint()
        textPaint.textSize = fontSize.toFloat()
        val textWidth = textPaint.measureText(text)
        val xForCenterText = ((widthToFitStringInto - textWidth) / 2f)
        return xForCenterText.toInt()
    }

}
