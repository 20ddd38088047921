package pl.norririo.library.elevationChartLibrary

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/** A line chart of values along a distance (elevation or speed), scaled to the view. */
class ElevationChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var intervals: List<ElevationInterval> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x2E, 0x7D, 0x32)
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    fun setData(intervals: List<ElevationInterval>) {
        this.intervals = intervals.toList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (intervals.size < 2) return
        val maxDistance = intervals.maxOf { it.distance.inMeters }.takeIf { it > 0 } ?: return
        val low = intervals.minOf { it.elevation }
        val span = (intervals.maxOf { it.elevation } - low).takeIf { it > 0 } ?: 1.0
        val path = Path()
        intervals.forEachIndexed { index, interval ->
            val x = (interval.distance.inMeters / maxDistance * width).toFloat()
            val y = (height - (interval.elevation - low) / span * height).toFloat()
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, paint)
    }
}
