/*
 * Finds month and day boundaries for a LocalDate. The month helpers rely on daysInMonth for the
 * last day.
 */
package pl.norririo.library.dateTimeUtils.date

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant

fun LocalDate.atStartOfMonth() = LocalDate(year, monthNumber, 1)

fun LocalDate.atEndOfMonth() = LocalDate(year, monthNumber, daysInMonth)

/**
 * LocalTime.max is this library's last nanosecond of the day, so the result falls just before the
 * next day starts in that zone.
 */
fun LocalDate.asEndOfDay(timeZone: TimeZone) = atTime(LocalTime.max).toInstant(timeZone)

fun LocalDate.asStartOfDay(timeZone: TimeZone) = atStartOfDayIn(timeZone)

// Last day of the month: first day of the next month minus one day
val LocalDate.daysInMonth: Int
    get() = atStartOfMonth()
        .plus(DatePeriod(months = 1))
        .minus(DatePeriod(days = 1))
        .dayOfMonth
