package pl.norririo.galmelia.recordTrackDomain.earthGravitationModel

import java.io.InputStream
import kotlin.math.floor

/**
 * The geoid's height above the WGS84 ellipsoid, read from a grid of heights (raw/egm180: a first
 * line "north west step rows columns", then the rows north to south; lines with # are comments)
 * and interpolated between its four nearest points.
 */
class EarthGravitationalModel {

    private var north = 0.0
    private var west = 0.0
    private var step = 1.0
    private var columns = 0
    private var heights = DoubleArray(0)

    fun load(input: InputStream) {
        val numbers = input.bufferedReader().useLines { lines ->
            lines.filterNot { it.startsWith("#") }
                .flatMap { it.trim().split(Regex("\\s+")).asSequence() }
                .filter { it.isNotEmpty() }
                .map { it.toDouble() }
                .toList()
        }
        val rows = numbers[3].toInt()
        columns = numbers[4].toInt()
        require(numbers.size == 5 + rows * columns) { "The grid has ${numbers.size - 5} heights, not ${rows * columns}" }
        north = numbers[0]
        west = numbers[1]
        step = numbers[2]
        heights = numbers.subList(5, numbers.size).toDoubleArray()
    }

    /** The geoid height in metres at the position; the altitude does not change it. */
    @Suppress("UNUSED_PARAMETER")
    fun heightOffset(latitude: Double, longitude: Double, altitude: Double): Double {
        check(heights.isNotEmpty()) { "The model is not loaded" }
        val rows = heights.size / columns
        val y = ((north - latitude) / step).coerceIn(0.0, rows - 1.0)
        val x = ((longitude - west) / step).mod((columns - 1).toDouble())
        val row = floor(y).toInt().coerceAtMost(rows - 2)
        val column = floor(x).toInt().coerceAtMost(columns - 2)
        val dy = y - row
        val dx = x - column
        fun at(r: Int, c: Int) = heights[r * columns + c]
        val top = at(row, column) * (1 - dx) + at(row, column + 1) * dx
        val bottom = at(row + 1, column) * (1 - dx) + at(row + 1, column + 1) * dx
        return top * (1 - dy) + bottom * dy
    }
}
