/*
 * A speed held in meters per second. The unit enum converts inputs and readings through
 * convertSpeedUnit. Arithmetic and ordering work on the stored value, and builders make a speed
 * from distance over time or from plain numbers.
 */
package pl.norririo.library.units.speed

import kotlin.math.roundToInt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.speed.formatter.SpeedFormatter

/**
 * Each scale is the unit's size in meters per second (Speed keeps its value in m/s).
 */
enum class SpeedUnit(val scale: Double) {
    METERS_PER_SECOND(1.0),
    /**
     * One km/h is 1000 m over 3600 s, about 0.278 m/s, so 36 km/h is 10 m/s.
     */
    KILOMETERS_PER_HOUR(1000.0 / 3600.0)
}

data class Speed(private val value: Double) : Comparable<Speed> {

    constructor(value: Number, unit: SpeedUnit) : this(convertSpeedUnit(value.toDouble(), unit, SpeedUnit.METERS_PER_SECOND))

    fun toDouble(unit: SpeedUnit): Double = convertSpeedUnit(value, SpeedUnit.METERS_PER_SECOND, unit)

    val inMetersPerSecond: Double get() = toDouble(SpeedUnit.METERS_PER_SECOND)

    val inKilometersPerHour: Double get() = toDouble(SpeedUnit.KILOMETERS_PER_HOUR)

    /**
     * roundToInt rounds halves upward (2.5 gives 3) and throws on NaN; the whole-number variants
     * below truncate instead.
     */
    val inRoundedMetersPerSecond: Int get() = inMetersPerSecond.roundToInt()

    val inRoundedKilometersPerHour: Int get() = inKilometersPerHour.roundToInt()

    fun inWholeMetersPerSecond(): Long = inMetersPerSecond.toLong()

    fun inWholeKilometersPerHour(): Long = inKilometersPerHour.toLong()

    operator fun plus(other: Speed): Speed = Speed(value + other.value)

    operator fun minus(other: Speed): Speed = Speed(value - other.value)

    operator fun div(scale: Int): Speed = Speed(value / scale)

    operator fun div(scale: Double): Speed = Speed(value / scale)

    override fun compareTo(other: Speed): Int = value.compareTo(other.value)

    override fun toString(): String = SpeedFormatter.toKilometerPerHourString(this)

    companion object {
        // This is plain double division: a zero duration gives infinity, or NaN when the distance
        // is also zero.
        fun from(distance: Distance, duration: Duration): Speed = Speed(distance.inMeters / duration.inSeconds)
    }
}

val Number.kilometersPerHour: Speed get() = Speed(this, SpeedUnit.KILOMETERS_PER_HOUR)

val Number.metersPerSecond: Speed get() = Speed(this, SpeedUnit.METERS_PER_SECOND)
