/*
 * Converts a speed value between two units using only their scale fields.
 */
package pl.norririo.library.units.speed

fun convertSpeedUnit(value: Double, sourceUnit: SpeedUnit, targetUnit: SpeedUnit): Double {
    return when {
        // Both branches amount to value * source.scale / target.scale, computed so the ratio is
        // always at least 1. For example, a source scale 4 times the target's multiplies the value
        // by 4, and equal scales return it unchanged.
        sourceUnit.scale > targetUnit.scale -> {
            val multiplier = sourceUnit.scale / targetUnit.scale
            value * multiplier
        }

        sourceUnit.scale < targetUnit.scale -> {
            val multiplier = targetUnit.scale / sourceUnit.scale
            value / multiplier
        }

        else -> value
    }
}
