/*
 * Clock extensions that build MomentInTimeZone values from the clock: either the current instant
 * as is, or a set time on today's date in the given zone.
 */
@file:JvmName("MomentInTimeZoneKt")

package pl.norririo.library.dateTimeUtils.momentInTimeZone

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.todayIn
import kotlinx.datetime.toInstant

fun Clock.nowAt(timeZone: TimeZone) = MomentInTimeZone(now(), timeZone)

/**
 * Today is taken in the target zone, so near midnight it can differ from the UTC date. Nanoseconds
 * are always zero.
 */
fun Clock.momentTodayAt(
    hour: Int,
    minute: Int = 0,
    second: Int = 0,
    timeZone: TimeZone = TimeZone.UTC,
) = MomentInTimeZone(
    moment = todayIn(timeZone).atTime(
        hour = hour,
        minute = minute,
        second = second,
        nanosecond = 0,
    ).toInstant(timeZone),
    timeZone = timeZone,
)
