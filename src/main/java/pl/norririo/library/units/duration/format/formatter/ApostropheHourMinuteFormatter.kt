/*
 * Formats a duration as hours, primed minutes and double-primed seconds, always showing all three
 * fields and truncating each toward zero.
 */
package pl.norririo.library.units.duration.format.formatter

import pl.norririo.library.units.duration.toMultiplatformDuration

object ApostropheHourMinuteFormatter {

    fun format(kotlinDuration: kotlin.time.Duration): String {
        val duration = kotlinDuration.toMultiplatformDuration()
        val totalSeconds = duration.inSeconds
        if (totalSeconds < 60) return "0h 0′ ${totalSeconds.toInt()}″"

        if (totalSeconds < 3600) {
            val minutes = duration.inMinutes.toInt()
            val seconds = (duration.inSeconds - (minutes * 60.0)).toInt()
            return "0h $minutes′ $seconds″"
        }

        // Each field is what remains after subtracting the larger fields in floating point. For
        // example, 3725 s gives hours 1, minutes 62.08 - 60 → 2 and seconds 3725 - 3720 → 5,
        // printed as "1h 2′ 5″".
        val hours = duration.inHours.toInt()
        val minutes = (duration.inMinutes - (hours * 60.0)).toInt()
        val seconds = (duration.inSeconds - ((hours * 3600.0) + (minutes * 60.0))).toInt()
        return "${hours}h $minutes′ $seconds″"
    }
}
