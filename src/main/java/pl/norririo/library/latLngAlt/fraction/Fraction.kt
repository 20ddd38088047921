/*
 * Holds a proportion from 0 to 1 and scales numbers by it.
 */
package pl.norririo.library.latLngAlt.fraction

data class Fraction(val value: Float) {
    init {
        check(0 <= value && value <= 1f)
    }

    fun of(number: Number): Double = number.toDouble() * value
}
