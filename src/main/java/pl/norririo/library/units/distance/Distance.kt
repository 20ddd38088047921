package pl.norririo.library.units.distance

import co.touchlab.stately.freeze

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.units.distance.formatter.DistanceFormatter
import pl.norririo.library.units.distance.formatter.TextKmMeterFormatter
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.library.units.speed.Speed

/**
 * Instances are compared and combined only through value, so two distances built from different
 * units are equal when their millimetre totals match.
 */
data class Distance(
    internal val value: Double
) : Comparable<Distance> {


    init {
        // Stately's freeze() marks the instance frozen so Kotlin/Native can share it between
        // threads.
        freeze()
    }

    /**
     * Stores distanceUnit.scale * value. For example, Distance(2, KILOMETER) keeps 2 ×
     * KILOMETER.scale.
     */
    constructor(value: Double, distanceUnit: DistanceUnit) : this(distanceUnit.scale * value)

    constructor(value: Int, distanceUnit: DistanceUnit) : this(distanceUnit.scale * value)

    constructor(value: Long, distanceUnit: DistanceUnit) : this(distanceUnit.scale * value)

    /* operations */

    infix fun inTime(duration: Duration): Speed = Speed.from(this, duration)

    /**
     * Kilometres divided by km/h gives hours, so 10 km at 20 km/h becomes a 0.5-hour duration.
     * Zero speed returns null, and so does any exception raised while building the duration.
     */
    fun withSpeed(speed: Speed): Duration? = try {
        if (speed.inKilometersPerHour == 0.0) null
        else (inKilometers / speed.inKilometersPerHour).toDuration(DurationUnit.HOURS).toMultiplatformDuration()
    } catch (e: Throwable) {
        null
    }

    /* arithmetic */

    operator fun unaryMinus(): Distance = Distance(-value)

    operator fun plus(other: Distance): Distance = Distance(value + other.value)

    operator fun minus(other: Distance): Distance = Distance(value - other.value)

    operator fun times(scale: Int): Distance = Distance(value * scale)

    operator fun times(scale: Double): Distance = Distance(value * scale)

    operator fun div(scale: Int): Distance = Distance(value / scale)

    operator fun div(scale: Double): Distance = Distance(value / scale)

    operator fun div(other: Distance): Double = value / other.value

    /* checks */

    fun isNegative(): Boolean = value < 0.0

    fun isPositive(): Boolean = value > 0.0

    fun isInfinite(): Boolean = value.isInfinite()

    fun isFinite(): Boolean = !value.isInfinite() && !value.isNaN()

    /* properties */

    val absoluteValue: Distance
        get() = if (isNegative()) -this else this

    /**
     * This is an exact comparison, so a tiny leftover from floating-point arithmetic does not
     * count as empty.
     */
    fun isEmpty() = value == 0.0

    /* comparison */

    override fun compareTo(other: Distance): Int = value.compareTo(other.value)

    /* Conversion */

    fun toDouble(unit: DistanceUnit): Double =
        convertDistanceUnit(value, DistanceUnit.MILLIMETER, unit)

    fun toLong(unit: DistanceUnit): Long =
        toDouble(unit).toLong()

    /**
     * Truncates toward zero, and values beyond Int range clamp to Int.MIN_VALUE or Int.MAX_VALUE.
     */
    fun toInt(unit: DistanceUnit): Int =
        toDouble(unit).toInt()

    val inMillimeters: Double get() = toDouble(DistanceUnit.MILLIMETER)

    val inCentimeters: Double get() = toDouble(DistanceUnit.CENTIMETER)

    val inDecimeters: Double get() = toDouble(DistanceUnit.DECIMETER)

    val inMeters: Double get() = toDouble(DistanceUnit.METER)

    val inKilometers: Double get() = toDouble(DistanceUnit.KILOMETER)

    fun inWholeMillimeters(): Long = toLong(DistanceUnit.MILLIMETER)

    fun inWholeCentimeters(): Long = toLong(DistanceUnit.CENTIMETER)

    fun inWholeMeters(): Long = toLong(DistanceUnit.METER)

    fun inWholeKilometers(): Long = toLong(DistanceUnit.KILOMETER)

    /* String */


    fun factory(): DistanceFactory = DistanceFactory

    fun toStringKmMetres(): String = TextKmMeterFormatter.format(this)

    fun toString(maxPrecision: Int = 2): String = with(DistanceFormatter) {
        format(this@Distance, maxPrecision)
    }

    override fun toString(): String = with(DistanceFormatter) {
        format(this@Distance)
    }

    /**
     * Meters are truncated, so 1234.7 m in any language other than POLISH becomes "1234 m a.s.l".
     * POLISH uses the "n.p.m." suffix instead.
     */
    fun toStringElevation(lang: Language): String = with(lang) {
        val unitSuffix = when {
            lang == Language.POLISH -> "n.p.m."
            else -> "a.s.l"
        }
        "${inMeters.toInt()} m $unitSuffix"
    }
}
