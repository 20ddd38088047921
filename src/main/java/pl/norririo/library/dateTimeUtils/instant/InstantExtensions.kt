/*
 * Shift an instant by calendar days in a time zone. In the default UTC a day is always 24 hours,
 * while elsewhere a daylight-saving change can make it 23 or 25.
 */
package pl.norririo.library.dateTimeUtils.instant

import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus

fun Instant.daysBefore(days: Int, timeZone: TimeZone = TimeZone.UTC): Instant =
    this.minus(DateTimePeriod(days = days), timeZone)

fun Instant.daysAfter(days: Int, timeZone: TimeZone = TimeZone.UTC): Instant =
    this.plus(DateTimePeriod(days = days), timeZone)
