/*
 * Adds the first and last times of day to LocalTime's companion.
 */
package pl.norririo.library.dateTimeUtils.date

import kotlinx.datetime.LocalTime

val LocalTime.Companion.min: LocalTime
    get() = LocalTime(0, 0)

val LocalTime.Companion.max: LocalTime
    get() = LocalTime(23, 59, 59, 999_999_999)
