/*
 * Formats a route duration as zero-padded hours and minutes up to 24 hours, and as a count of days
 * above that.
 */
package pl.norririo.library.route.stringFormats

import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.units.duration.Duration

fun Duration.formatForRoute(language: Language): String = when {
    inHours <= 24 -> shortenThanDayFormat()
    else -> longerThanDayFormat(language)
}

private fun Duration.longerThanDayFormat(language: Language): String {
    // Adding one to the whole days rounds up, so 25 hours shows "2 days".
    val totalDays = inDays.toInt() + 1

    val unit = when(language) {
        Language.POLISH -> "dni"
        else -> "days"
    }

    return "$totalDays $unit"
}

fun Duration.shortenThanDayFormat(): String {
    val hours = inHours.toInt()
    if (hours < 1) {
        return "00:${inMinutes.toInt().withLeadingZeroFix()}"
    }

    // These are the minutes left after the whole hours: 90 minutes gives 1 and 30, shown as
    // "01:30".
    val minutes = (inMinutes - (hours * 60)).toInt()

    return "${hours.withLeadingZeroFix()}:${minutes.withLeadingZeroFix()}"
}

fun Number.withLeadingZeroFix(): String = if (this.toInt() in (0..9)) "0$this" else toString()
