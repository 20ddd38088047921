/*
 * Give the minute of the day counted from midnight, so 13:45 gives 825.
 */
package pl.norririo.library.dateTimeUtils.midnightBased

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

val LocalDateTime.minuteSinceMidnight: Int
    get() = (hour * 60) + minute

/**
 * Uses the system default zone, so the result depends on the machine's settings.
 */
val Instant.minuteSinceMidnight: Int
    get() = toLocalDateTime(TimeZone.currentSystemDefault()).minuteSinceMidnight
