/*
 * Turns a LocalDate into an Instant at the given time of day in zone, defaulting to midnight UTC;
 * hour 12 gives noon that day in UTC.
 */
@file:JvmName("TimeExtensionsKt")

package pl.norririo.library.kotlinTestUtils.time

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant

fun LocalDate.asInstant(
    hour: Int = 0,
    minute: Int = 0,
    second: Int = 0,
    zone: TimeZone = TimeZone.UTC
): Instant {
    return atTime(hour, minute, second).toInstant(zone)
}
