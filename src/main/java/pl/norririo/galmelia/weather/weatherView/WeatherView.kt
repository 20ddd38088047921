package pl.norririo.galmelia.weather.weatherView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Draws falling rain or snow over the weather screen: a still frame of drops, none when dry. */
class WeatherView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var drops = 0
    private var snow = false

    /** [rain] and [snowfall] in mm; the heavier one decides what falls. */
    fun setPrecipitation(rain: Double, snowfall: Double) {
        snow = snowfall > rain
        drops = (maxOf(rain, snowfall) * 20).toInt().coerceAtMost(200)
        paint.color = if (snow) 0xFFFFFFFF.toInt() else 0xFF4FC3F7.toInt()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val random = java.util.Random(drops.toLong())
        repeat(drops) {
            val x = random.nextInt(width).toFloat()
            val y = random.nextInt(height).toFloat()
            if (snow) canvas.drawCircle(x, y, 4f, paint) else canvas.drawLine(x, y, x - 4f, y + 16f, paint)
        }
    }
}
