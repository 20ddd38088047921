/*
 * Renders a duration in words in one of three forms: hours, minutes with seconds, or seconds only.
 * The seconds label depends on the language: "sek" for Polish and "sec" for any other.
 */
package pl.norririo.library.units.duration.format.formatter

import kotlin.time.DurationUnit

import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.units.duration.format.DurationDecimalFormat

object TextSecondFormatter {

    fun format(duration: kotlin.time.Duration, language: Language): String {
        val secondsText = if (language == Language.POLISH) "sek" else "sec"
        val doubleMinutes = duration.toDouble(DurationUnit.MINUTES)
        if (doubleMinutes > 60) {
            val hours = doubleMinutes / 60
            val minute = doubleMinutes - (hours.toInt() * 60.0)
            // hours is the unrounded fractional hour count handed to DurationDecimalFormat.format.
            // The minute remainder is appended whenever it is above zero.
            val hourPart = "${DurationDecimalFormat().format(hours)} h"
            return if (minute > 0) {
                "$hourPart ${minute.toInt()} min"
            } else {
                hourPart
            }
        }

        // Reached only at 60 minutes or less, so exactly 3600 s prints as "60 min".
        if (duration.toDouble(DurationUnit.SECONDS) < 60) {
            return "${duration.inWholeSeconds} $secondsText"
        }

        val totalSeconds = duration.inWholeSeconds.toDouble()
        val minutes = doubleMinutes.toInt()
        // For example, 125 s gives minutes 2 and seconds 5, printed as "2 min 5 sec". 120 s has no
        // leftover seconds and prints "2 min".
        val seconds = (totalSeconds - (minutes * 60.0)).toInt()
        val minutesText = "$minutes min"
        return if (seconds > 0) {
            "$minutesText $seconds $secondsText"
        } else {
            minutesText
        }
    }
}
