/*
 * Converts a value between distance units by the ratio of their scales, multiplying or dividing
 * depending on which scale is larger.
 */
package pl.norririo.library.units.distance

fun convertDistanceUnit(
    value: Double,
    sourceUnit: DistanceUnit,
    targetUnit: DistanceUnit
) =
    when (sourceUnit.scale.compareTo(targetUnit.scale)) {
        1 -> value * (sourceUnit.scale / targetUnit.scale)
        -1 -> value / (targetUnit.scale / sourceUnit.scale)
        else -> value
    }
