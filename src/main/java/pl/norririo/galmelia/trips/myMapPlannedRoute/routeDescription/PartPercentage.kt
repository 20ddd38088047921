/*
 * Holds a route share in percent, computed from index ranges and converted for display.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription

import androidx.compose.ui.unit.Dp

class PartPercentage(private val value: Double) {
    fun asDouble() = value

    fun roundedForPresentation(): Double = value.round(decimals = 1)

    fun asDp() = Dp(value.toFloat())

    fun asFloat() = value.toFloat()

    /**
     * E.g. decimals 1: 25.37 becomes round(253.7)/10 = 25.4; exact halves round to even.
     */
    internal fun Double.round(decimals: Int): Double {
        var multiplier = 1.0
        repeat(decimals) { multiplier *= 10 }
        return kotlin.math.round(this * multiplier) / multiplier
    }

    companion object {
        fun from(parts: List<PartOfTheRoute>, wholeRange: IntRange): PartPercentage {
            // Sums per-part percentages, so gaps between parts are not counted.
            return PartPercentage(parts.sumOf { from(it, wholeRange).asDouble() })
        }

        fun from(part: PartOfTheRoute, wholeRange: IntRange): PartPercentage {
            // E.g. part 5..15 of whole 0..50 gives 10/50*100 = 20.0.
            return PartPercentage((part.range.last - part.range.first).toDouble() / (wholeRange.last - wholeRange.first) * 100.0)
        }
    }
}
