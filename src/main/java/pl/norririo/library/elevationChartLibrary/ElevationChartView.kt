/*
 * Draws a polyline of elevation against distance, stretched so the largest distance fills the
 * width and the elevation range fills the height, with optional axes and a vertical marker at the
 * user's distance. A route comes in through draw, which turns the trace into intervals, or as
 * ready intervals through setData. renderUserPosition pairs trace indices with interval indices,
 * which match one to one after draw.
 */
package pl.norririo.library.elevationChartLibrary

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.meters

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

    private var trace: List<LatLngAlt> = emptyList()
    private var axes = true
    private var userDistance: Double? = null

    /** The elevations along a route: each point's altitude at its distance from the start. */
    fun draw(trace: List<LatLngAlt>) {
        this.trace = trace
        var distance = 0.0
        // The distance adds up along the route: for points 100 m and then 50 m apart, the
        // intervals sit at 0, 100 and 150 m.
        setData(trace.mapIndexed { index, point ->
            if (index > 0) distance += LatLng.distanceInMeters(trace[index - 1], point)
            ElevationInterval(point.altitude, distance.meters)
        })
    }

    fun showAxes() {
        axes = true
        invalidate()
    }

    fun hideAxes() {
        axes = false
        invalidate()
    }

    /** Marks the user's place on the chart: the distance of the route's point nearest to them. */
    fun renderUserPosition(position: LatLngAlt) {
        // An empty trace returns with the marker unchanged; a nearest index past the end of
        // intervals clears the marker.
        val nearest = trace.indices.minByOrNull { LatLng.distanceInMeters(trace[it], position) } ?: return
        userDistance = intervals.getOrNull(nearest)?.distance?.inMeters
        invalidate()
    }

    fun setData(intervals: List<ElevationInterval>) {
        this.intervals = intervals.toList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Fewer than two points, or every point at distance zero, draws nothing.
        if (intervals.size < 2) return
        val maxDistance = intervals.maxOf { it.distance.inMeters }.takeIf { it > 0 } ?: return
        val low = intervals.minOf { it.elevation }
        // A flat profile gets span 1 so the division stays finite, and its line then lies along
        // the bottom edge.
        val span = (intervals.maxOf { it.elevation } - low).takeIf { it > 0 } ?: 1.0
        val path = Path()
        intervals.forEachIndexed { index, interval ->
            val x = (interval.distance.inMeters / maxDistance * width).toFloat()
            // Y grows downward, so the lowest elevation maps to height and the highest to 0; with
            // low 100 and span 50, an elevation of 125 lands at half the height.
            val y = (height - (interval.elevation - low) / span * height).toFloat()
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, paint)
        if (axes) {
            canvas.drawLine(0f, 0f, 0f, height.toFloat(), paint)
            canvas.drawLine(0f, height.toFloat(), width.toFloat(), height.toFloat(), paint)
        }
        userDistance?.let {
            val x = (it / maxDistance * width).toFloat()
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        }
    }
}
