/*
 * Formats kotlinx-datetime instants and local dates as year-month-day and hour-minute-second
 * strings with separators the caller chooses. The Instant functions first convert to a
 * LocalDateTime in the given zone, UTC by default, and then delegate to the LocalDateTime
 * formatters. All formatters build the text by plain string concatenation, with month, day, hour,
 * minute and second each passed through withLeadingZero.
 */
package pl.norririo.library.kotlinUtils.date

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import pl.norririo.library.kotlinUtils.number.withLeadingZero

fun Instant.toReadableDateTimeString(
    yearMonthDaySeparator: String = "-",
    dateTimeSeparator: String = " ",
    hourMinuteSecondSeparator: String = ":",
    timeZone: TimeZone = TimeZone.UTC,
): String {
    // The zone decides the calendar day, so an instant late in the UTC day can fall on the next
    // date in a zone ahead of UTC.
    return toLocalDateTime(timeZone)
        .dateTimeFormat(
            yearMonthDaySeparator = yearMonthDaySeparator,
            dateTimeSeparator = dateTimeSeparator,
            hourMinuteSecondSeparator = hourMinuteSecondSeparator,
        )
}

fun Instant.toReadableDateString(
    yearMonthDaySeparator: String = "-",
    timeZone: TimeZone = TimeZone.UTC,
): String {
    return toLocalDateTime(timeZone)
        .dateFormat(yearMonthDaySeparator = yearMonthDaySeparator)
}

fun LocalDateTime.dateTimeFormat(
    yearMonthDaySeparator: String = "-",
    dateTimeSeparator: String = " ",
    hourMinuteSecondSeparator: String = ":",
): String {
    return dateFormat(yearMonthDaySeparator) +
            dateTimeSeparator +
            timeFormat(hourMinuteSecondSeparator)
}

fun LocalDate.dateFormat(yearMonthDaySeparator: String = "-"): String {
    // The year is printed with toString and no padding, so year 5 gives "5" and a negative year
    // keeps its minus sign.
    return year.toString() +
            yearMonthDaySeparator +
            monthNumber.withLeadingZero() +
            yearMonthDaySeparator +
            dayOfMonth.withLeadingZero()
}

/**
 * This uses the same parts as dateFormat but in day, month, year order, so the separator "." gives
 * day.month.year.
 */
fun LocalDate.reverseDateFormat(yearMonthDaySeparator: String = "-"): String {
    return dayOfMonth.withLeadingZero() +
            yearMonthDaySeparator +
            monthNumber.withLeadingZero() +
            yearMonthDaySeparator +
            year.toString()
}

fun LocalDateTime.dateFormat(yearMonthDaySeparator: String = "-"): String {
    return year.toString() +
            yearMonthDaySeparator +
            monthNumber.withLeadingZero() +
            yearMonthDaySeparator +
            dayOfMonth.withLeadingZero()
}

fun LocalDateTime.timeFormat(hourMinuteSecondSeparator: String = ":"): String {
    return hour.withLeadingZero() +
            hourMinuteSecondSeparator +
            minute.withLeadingZero() +
            hourMinuteSecondSeparator +
            second.withLeadingZero()
}
