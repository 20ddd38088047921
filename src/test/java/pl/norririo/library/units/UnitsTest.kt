/*
 * Checks the unit value types against worked numbers: conversions between distance, speed,
 * duration and digital-information units, and the strings their toString and formatters produce,
 * including where values are cut or rounded.
 */
package pl.norririo.library.units

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.library.kotlinUtils.number.withPrecision
import pl.norririo.library.units.digitalInformation.DigitalInformationUnit
import pl.norririo.library.units.digitalInformation.toDigitalInformation
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.DistanceUnit
import pl.norririo.library.units.distance.kilometers
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.format.formatter.ColonMinuteFormatter
import pl.norririo.library.units.duration.format.formatter.TextMinuteFormatter
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.library.units.speed.kilometersPerHour
import pl.norririo.library.units.speed.formatter.SpeedFormatter

class UnitsTest {

    @Test
    fun distanceConvertsBetweenUnits() {
        assertEquals(1500.0, 1.5.kilometers.inMeters, 1e-9)
        assertEquals(25.0, Distance(250, DistanceUnit.MILLIMETER).inCentimeters, 1e-9)
        // 2999 m is 2.999 km, and the whole-kilometre value drops the fraction instead of rounding
        // up to 3.
        assertEquals(2L, 2999.meters.inWholeKilometers())
    }

    @Test
    fun distanceFormatPicksUnitAndTruncates() {
        assertEquals("5mm", Distance(5, DistanceUnit.MILLIMETER).toString())
        assertEquals("999m", 999.meters.toString())
        // 1239 m is 1.239 km, written as 1.23km, so the third decimal is cut, not rounded up.
        assertEquals("1.23km", 1239.meters.toString())
        // A value on a boundary stays in the smaller unit.
        assertEquals("1000m", 1.kilometers.toString())
    }

    @Test
    fun speedFromDistanceAndTime() {
        // 10 km in half an hour is 10 / 0.5 = 20 km/h.
        val speed = 10.kilometers inTime 30.minutes.toMultiplatformDuration()
        assertEquals(20.0, speed.inKilometersPerHour, 1e-9)
        assertEquals(2.0, 10.kilometers.withSpeed(5.kilometersPerHour)!!.inHours, 1e-9)
        // With zero speed, withSpeed is expected to return null rather than a duration.
        assertEquals(null, 10.kilometers.withSpeed(0.kilometersPerHour))
        assertEquals("0.5 km/h", SpeedFormatter.toKilometerPerHourString(0.5.kilometersPerHour))
        // 12.6 km/h is written as 13 with no decimal, while 0.5 keeps its decimal above.
        assertEquals("13 km/h", SpeedFormatter.toKilometerPerHourString(12.6.kilometersPerHour))
    }

    @Test
    fun precisionWritesNumbersWithoutExponent() {
        assertEquals("12345678.9", 12345678.9.withPrecision(1))
        // 0.0004 km/h is written as 0, not in exponent form.
        assertEquals("0 km/h", SpeedFormatter.toKilometerPerHourString(0.0004.kilometersPerHour))
    }

    @Test
    fun digitalInformationFormat() {
        assertEquals("1023B", 1023.toDigitalInformation(DigitalInformationUnit.BYTE).toString())
        assertEquals("1.5MB", 1.5.toDigitalInformation(DigitalInformationUnit.MEGABYTE).toString())
        // A kilobyte counts 1024 bytes here, so 2 KB gives 2048.
        assertEquals(2048.0, 2.toDigitalInformation(DigitalInformationUnit.KILOBYTE).inBytes, 1e-9)
    }

    @Test
    fun durationFormats() {
        assertEquals("60 min", TextMinuteFormatter.format(60.minutes))
        assertEquals("2 h 15 min", TextMinuteFormatter.format(135.minutes))
        assertEquals("00:02:05", ColonMinuteFormatter.format(125.seconds))
        // 3725 s is 1 h (3600 s) plus 2 min (120 s) plus 5 s.
        assertEquals("01:02:05", ColonMinuteFormatter.format(3725.seconds))
    }
}
