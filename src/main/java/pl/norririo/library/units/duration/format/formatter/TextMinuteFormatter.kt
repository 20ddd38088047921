/*
 * Renders a duration as whole hours and minutes in words, dropping seconds by truncation.
 */
package pl.norririo.library.units.duration.format.formatter

import pl.norririo.library.units.duration.toMultiplatformDuration

object TextMinuteFormatter {

    fun format(duration: kotlin.time.Duration): String {
        val kotlinDuration = duration.toMultiplatformDuration()
        val doubleMinutes = kotlinDuration.inMinutes
        // Exactly 60 minutes stays in the else branch as "60 min". Above 60, a leftover of 1
        // minute or less is dropped, so 121.5 min gives "2 h 1 min" and 120.8 min gives "2 h".
        if (doubleMinutes > 60) {
            val hours = (doubleMinutes / 60).toInt()
            val minute = doubleMinutes - (hours * 60.0)
            val hourPart = "$hours h"
            return if (minute > 1) {
                "$hourPart ${minute.toInt()} min"
            } else {
                hourPart
            }
        } else {
            return "${doubleMinutes.toInt()} min"
        }
    }
}
