/*
 * Formats a route distance in kilometers, with the language's decimal separator and fewer decimals
 * as the distance grows.
 */
package pl.norririo.library.route.stringFormats

import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.units.distance.Distance

fun Distance.formatForRoute(language: Language): String {
    val separator = language.separator()
    val formattedDistance = with(inKilometers) {
        when {
            this <= 1 -> withPrecision(2, separator)
            this <= 100 -> withPrecision(1, separator)
            else -> inWholeKilometers().toString()
        }
    }
    val suffix = " km"
    return formattedDistance + suffix
}

private fun Language.separator() = when (this) {
    Language.POLISH -> ','
    else -> '.'
}

/**
 * The digits of toString are cut, not rounded, and an all-zero fraction is dropped: 12.37 with
 * precision 1 gives "12.3", and 3.0 gives "3".
 */
fun Double.withPrecision(maxPrecision: Int, separator: Char = '.') =
    with(toString()) {
        val decimal = substringAfter(".").take(maxPrecision)
        val unit = substringBefore(".")

        if (decimal.isRelevant()) {
            "$unit$separator$decimal"
        } else {
            unit
        }
    }

private fun String.isRelevant() = isNotBlank() && any { it != '0' }
