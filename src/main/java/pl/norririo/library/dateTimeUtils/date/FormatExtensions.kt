/*
 * Builds text forms of dates and times with configurable separators. Instant versions first
 * convert to a LocalDateTime in the given zone, UTC by default, and then pass the result to the
 * LocalDateTime formatters. dateTimeFormat joins dateFormat and timeFormat with a separator
 * between them. Month, day, hour, minute and second all go through withLeadingZero, but the year
 * is printed as it is.
 */
package pl.norririo.library.dateTimeUtils.date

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
    timeZone: TimeZone = TimeZone.UTC
) = toLocalDateTime(timeZone).dateTimeFormat(yearMonthDaySeparator, dateTimeSeparator, hourMinuteSecondSeparator)

fun Instant.toReadableDateString(yearMonthDaySeparator: String = "-", timeZone: TimeZone = TimeZone.UTC) =
    toLocalDateTime(timeZone).dateFormat(yearMonthDaySeparator)

fun LocalDateTime.dateTimeFormat(
    yearMonthDaySeparator: String = "-",
    dateTimeSeparator: String = " ",
    hourMinuteSecondSeparator: String = ":",
) = "${dateFormat(yearMonthDaySeparator)}$dateTimeSeparator${timeFormat(hourMinuteSecondSeparator)}"

fun LocalDate.dateFormat(yearMonthDaySeparator: String = "-") =
    "$year$yearMonthDaySeparator${withLeadingZero(monthNumber)}$yearMonthDaySeparator${withLeadingZero(dayOfMonth)}"

/**
 * Uses the reverse order, day then month then year, with the same separator between each pair.
 */
fun LocalDate.reverseDateFormat(yearMonthDaySeparator: String = "-") =
    "${withLeadingZero(dayOfMonth)}$yearMonthDaySeparator${withLeadingZero(monthNumber)}$yearMonthDaySeparator$year"

fun LocalDateTime.dateFormat(yearMonthDaySeparator: String = "-") =
    "$year$yearMonthDaySeparator${withLeadingZero(monthNumber)}$yearMonthDaySeparator${withLeadingZero(dayOfMonth)}"

/**
 * Prints whole seconds only. Any nanosecond part is dropped.
 */
fun LocalDateTime.timeFormat(hourMinuteSecondSeparator: String = ":") =
    "${withLeadingZero(hour)}$hourMinuteSecondSeparator${withLeadingZero(minute)}$hourMinuteSecondSeparator${
        withLeadingZero(second)
    }"
