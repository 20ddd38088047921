/*
 * Picks a display unit for a distance by testing its millimeter value against three adjoining
 * ranges built from DistanceUnit scales, then renders it in that unit with a suffix. The checks
 * run from the smallest unit upward and the first match wins. Anything no range matches falls
 * through to kilometers.
 */
package pl.norririo.library.units.distance.formatter

import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.DistanceUnit
import pl.norririo.library.units.textFormatter.withPrecision

object DistanceFormatter {

    /**
     * Adjacent ranges share endpoints, so a value exactly on a bound goes to the smaller unit.
     * Values above the meter range, and negative values, end up in kilometers.
     */
    fun format(distance: Distance, maxPrecision: Int = 2): String {
        val distanceMillimeter = distance.inMillimeters
        if (millimeterRange.contains(distanceMillimeter)) {
            return millimeterString(distance)
        }
        if (centimeterRange.contains(distanceMillimeter)) {
            return centimeterString(distance, maxPrecision)
        }
        if (meterRange.contains(distanceMillimeter)) {
            return metersString(distance, maxPrecision)
        }
        return kilometersRange(distance, maxPrecision)
    }

    private fun kilometersRange(distance: Distance, maxPrecision: Int): String {
        return distance.inKilometers.withPrecision(maxPrecision) + "km"
    }

    private fun metersString(distance: Distance, maxPrecision: Int): String {
        return distance.inMeters.withPrecision(maxPrecision) + "m"
    }

    private fun centimeterString(distance: Distance, maxPrecision: Int): String {
        return distance.inCentimeters.withPrecision(maxPrecision) + "cm"
    }

    /**
     * Ignores maxPrecision and prints whole millimeters only.
     */
    private fun millimeterString(distance: Distance): String {
        return distance.inWholeMillimeters().toString() + "mm"
    }

    private val millimeterRange = 0.0..DistanceUnit.CENTIMETER.scale
    private val centimeterRange = DistanceUnit.CENTIMETER.scale..DistanceUnit.METER.scale
    private val meterRange = DistanceUnit.METER.scale..DistanceUnit.KILOMETER.scale
}
