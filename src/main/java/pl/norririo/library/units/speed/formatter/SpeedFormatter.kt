/*
 * Formats a Speed as text in km/h or m/s, with the unit label after a space. An explicit
 * maxPrecision goes to withPrecision, while a null one selects a per-unit default rule.
 */
package pl.norririo.library.units.speed.formatter

import pl.norririo.library.units.speed.Speed
import pl.norririo.library.units.textFormatter.withPrecision

object SpeedFormatter {

    /**
     * Without maxPrecision this prints the raw Double, whereas toKilometerPerHourString prints a
     * rounded value.
     */
    fun default(speed: Speed, maxPrecision: Int? = null): String {
        return (if (maxPrecision != null) {
            speed.inKilometersPerHour.withPrecision(maxPrecision)
        } else {
            speed.inKilometersPerHour.toString()
        }).withKilometerPerHour()
    }

    fun toKilometerPerHourString(speed: Speed, maxPrecision: Int? = null): String {
        return (if (maxPrecision == null) {
            defaultPrecisionKilometerPerHourFormat(speed)
        } else {
            speed.inKilometersPerHour.withPrecision(maxPrecision)
        }).withKilometerPerHour()
    }

    /**
     * Speeds under one whole km/h go through withPrecision(1), while faster ones print
     * inRoundedKilometersPerHour.
     */
    private fun defaultPrecisionKilometerPerHourFormat(speed: Speed): String {
        return if (speed.inWholeKilometersPerHour() < 1) {
            speed.inKilometersPerHour.withPrecision(1)
        } else {
            speed.inRoundedKilometersPerHour.toString()
        }
    }

    fun toMetersPerSecondString(speed: Speed, maxPrecision: Int? = null): String {
        return (if (maxPrecision == null) {
            defaultPrecisionMetersPerSecondFormat(speed)
        } else {
            speed.inMetersPerSecond.withPrecision(maxPrecision)
        }).withMetersPerSecond()
    }

    /**
     * Uses the same rule as the km/h default, applied to meters per second.
     */
    private fun defaultPrecisionMetersPerSecondFormat(speed: Speed): String {
        return if (speed.inWholeMetersPerSecond() < 1) {
            speed.inMetersPerSecond.withPrecision(1)
        } else {
            speed.inRoundedMetersPerSecond.toString()
        }
    }

    /**
     * Public labels that the private extensions below append.
     */
    const val metersPerSecond = "m/s"
    const val kilometersPerHour = "km/h"

    private fun String.withKilometerPerHour() = "$this $kilometersPerHour"
    private fun String.withMetersPerSecond() = "$this $metersPerSecond"
}
