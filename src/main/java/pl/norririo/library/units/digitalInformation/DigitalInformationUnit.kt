/*
 * Converts a value between units by the ratio of their scales, multiplying toward smaller-scale
 * units and dividing toward larger ones.
 */
package pl.norririo.library.units.digitalInformation

private const val base = 1024.0

fun convertDigitalInformationUnit(value: Double, sourceUnit: DigitalInformationUnit, targetUnit: DigitalInformationUnit): Double {
    return when (sourceUnit.scale.compareTo(targetUnit.scale)) {
        1 -> value * (sourceUnit.scale / targetUnit.scale)
        -1 -> value / (targetUnit.scale / sourceUnit.scale)
        else -> value
    }
}
