/*
 * Formats a duration as three colon-separated fields for hours, minutes and seconds, each passed
 * through DurationDecimalFormat.format0before. Durations under an hour get literal "00" fields in
 * front.
 */
package pl.norririo.library.units.duration.format.formatter

import kotlin.time.DurationUnit

import pl.norririo.library.units.duration.format.DurationDecimalFormat

object ColonMinuteFormatter {

    fun format(duration: kotlin.time.Duration): String {
        val totalSeconds = duration.inWholeSeconds.toInt()
        if (totalSeconds < 60) return "00:00:" + DurationDecimalFormat().format0before(totalSeconds)

        if (totalSeconds < 3600) {
            val minutes = duration.inWholeMinutes.toInt()
            // minutes is at least 1 here because totalSeconds is at least 60, so the modulo never
            // divides by zero. For example, 185 s gives minutes 3 and 185 % 180 = 5.
            val seconds = totalSeconds % (minutes * 60)
            return "00:" + DurationDecimalFormat().format0before(minutes) + ":" +
                    DurationDecimalFormat().format0before(seconds)
        }

        val hours = duration.inWholeHours.toInt()
        // Minutes and seconds are remainders taken from fractional totals and then truncated. For
        // example, 3725 s gives 1, 2 and 5.
        val minutes = (duration.toDouble(DurationUnit.MINUTES) - (hours * 60.0)).toInt()
        val seconds =
            (duration.toDouble(DurationUnit.SECONDS) - ((hours * 3600.0) + (minutes * 60.0))).toInt()

        val minutesFormatted = DurationDecimalFormat().format0before(minutes)
        val secondsFormatted = DurationDecimalFormat().format0before(seconds)

        // Hours below 100 go through format0before like the other fields, while 100 or more are
        // printed with plain toString.
        return if (hours < 100) {
            DurationDecimalFormat().format0before(hours) + ":" + minutesFormatted + ":" + secondsFormatted
        } else {
            hours.toString() + ":" + minutesFormatted + ":" + secondsFormatted
        }
    }
}
