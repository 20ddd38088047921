package pl.norririo.library.units.duration.format

/**
 * Whole numbers for duration texts: format drops the fraction, format0before pads to two digits.
 */
class DurationDecimalFormat {
    fun format(value: Double): String = value.toLong().toString()

    fun format0before(value: Int): String = value.toString().padStart(2, '0')
}
