package pl.norririo.library.kotlinUtils.math

import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Rounds half up to the given number of decimal places, e.g. round(1.236, 2) gives 1.24.
 */
fun round(value: Double, decimals: Int): Double {
    val multiplier = 10.0.pow(decimals)
    return (value * multiplier).roundToLong() / multiplier
}
