// Stand-in for the mapscaleview library's MapScaleView (not served): a text label that shows the
// length of 100 pixels of map at the given zoom and latitude. Only the members the app calls.
package com.github.pengrad.mapscaleview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt

class MapScaleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var metersOnly = false

    fun metersOnly() {
        metersOnly = true
    }

    fun setOutlineEnabled(enabled: Boolean) = Unit

    fun setStrokeWidth(width: Number) {
        paint.strokeWidth = width.toFloat()
    }

    fun update(zoom: Float, latitude: Double) {
        val meters = 156543.03392 * cos(Math.toRadians(latitude)) / 2.0.pow(zoom.toDouble()) * 100
        text = if (metersOnly || meters < 1000) "${meters.roundToInt()} m" else "${(meters / 100).roundToInt() / 10.0} km"
    }
}
