/*
 * Holds a byte count as a Double and gives it arithmetic, sign checks, ordering, unit conversion
 * and text output. Each operator builds a new instance from the raw byte value, so an existing
 * instance is not changed. Conversions all start from BYTE through convertDigitalInformationUnit.
 * toString hands off to DigitalInformationFormatter, which picks the unit from the size.
 * Serialization goes through the serializer named in the annotation.
 */
package pl.norririo.library.units.digitalInformation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import pl.norririo.library.units.digitalInformation.DigitalInformationUnit.*
import pl.norririo.library.units.digitalInformation.formatter.DigitalInformationFormatter
import pl.norririo.library.units.digitalInformation.serializer.DigitalInformationMegabytesSerializer

@Serializable(with = DigitalInformationMegabytesSerializer::class)
data class DigitalInformation(private val value: Double) : Comparable<DigitalInformation> {

    /* arithmetic */

    operator fun unaryMinus(): DigitalInformation = DigitalInformation(-value)

    operator fun plus(other: DigitalInformation): DigitalInformation =
        DigitalInformation(value + other.value)

    operator fun minus(other: DigitalInformation): DigitalInformation =
        DigitalInformation(value - other.value)

    operator fun times(scale: Int): DigitalInformation = DigitalInformation(value * scale)

    operator fun times(scale: Double): DigitalInformation = DigitalInformation(value * scale)

    operator fun div(scale: Int): DigitalInformation = DigitalInformation(value / scale)

    operator fun div(scale: Double): DigitalInformation = DigitalInformation(value / scale)

    /**
     * Dividing two amounts gives a plain ratio, for example 3072 B / 1024 B = 3.0. A zero divisor
     * gives Infinity or NaN under Double rules rather than throwing.
     */
    operator fun div(other: DigitalInformation): Double = value / other.value

    /* checks */

    fun isNegative(): Boolean = value < 0.0

    fun isPositive(): Boolean = value > 0.0

    fun isInfinite(): Boolean = value.isInfinite()

    /**
     * NaN is neither infinite nor finite here, so isInfinite() and isFinite() can both return
     * false for the same value.
     */
    fun isFinite(): Boolean = !value.isInfinite() && !value.isNaN()


    /* properties */

    val absoluteValue: DigitalInformation
        get() = if (isNegative()) -this else this

    /* comparison */

    override fun compareTo(other: DigitalInformation): Int = value.compareTo(other.value)

    /* Conversion */

    fun toDouble(unit: DigitalInformationUnit): Double =
        convertDigitalInformationUnit(value, DigitalInformationUnit.BYTE, unit)

    /**
     * Kotlin's Double.toLong truncates toward zero, maps NaN to 0 and clamps out-of-range values
     * to Long.MIN_VALUE or Long.MAX_VALUE. All the inWhole* properties inherit this.
     */
    fun toLong(unit: DigitalInformationUnit): Long =
        toDouble(unit).toLong()

    val inBytes: Double get() = toDouble(BYTE)

    val inWholeBytes: Long get() = toLong(BYTE)

    val inKilobytes: Double get() = toDouble(KILOBYTE)

    val inWholeKilobytes: Long get() = toLong(KILOBYTE)

    val inMegabytes: Double get() = toDouble(MEGABYTE)

    val inWholeMegabytes: Long get() = toLong(MEGABYTE)

    val inGigabytes: Double get() = toDouble(GIGABYTE)

    val inWholeGigabytes: Long get() = toLong(GIGABYTE)

    val inTerabytes: Double get() = toDouble(TERABYTE)

    val inWholeTerabytes: Long get() = toLong(TERABYTE)

    /* String */

    fun toString(precision: Int = 2): String {
        // A precision of 0 or below throws IllegalStateException. The no-argument toString skips
        // this check and uses the formatter's default precision.
        check(precision > 0)
        return DigitalInformationFormatter.format(this, precision)
    }

    override fun toString(): String = DigitalInformationFormatter.format(this)

    // The companion serializer() is generated from the @Serializable(with = ...) annotation: a
    // hand-written one clashes with it in the serialization plugin.
}
