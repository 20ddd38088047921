/*
 * Calendar helpers based on the current date of a Clock, with every zone defaulting to UTC.
 */
package pl.norririo.library.dateTimeUtils.clock

import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.todayIn

/**
 * Adds whole calendar days, so one day from the last day of a month is the first day of the next.
 */
fun Clock.daysFromNow(days: Int, timeZone: TimeZone = TimeZone.UTC) = today(timeZone).plus(DatePeriod(days = days))

fun Clock.daysBeforeNow(days: Int, timeZone: TimeZone = TimeZone.UTC) = today(timeZone).minus(DatePeriod(days = days))

fun Clock.today(timeZone: TimeZone = TimeZone.UTC) = todayIn(timeZone)

/**
 * For hour 9 in a given zone, returns the Instant of 09:00:00 local time today in that zone.
 */
fun Clock.instantTodayAt(
    hour: Int,
    minute: Int = 0,
    second: Int = 0,
    timeZone: TimeZone = TimeZone.UTC
) = today(timeZone).atTime(hour, minute, second).toInstant(timeZone)
