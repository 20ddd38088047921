/*
 * A duration value kept in seconds, with readings in other units, arithmetic and ordering, plus
 * bridges to kotlin.time.Duration in both directions.
 */
package pl.norririo.library.units.duration

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A duration kept in seconds, convertible to and from kotlin.time.Duration.
 */
data class Duration(private val seconds: Double) : Comparable<Duration> {

    val inSeconds: Double get() = seconds
    val inMinutes: Double get() = seconds / 60.0
    val inHours: Double get() = seconds / 3600.0
    val inDays: Double get() = seconds / 86400.0
    /**
     * Whole readings truncate toward zero: 1.9999 s gives 1999 ms and 1 s, and -1.5 s gives -1 s.
     */
    val inWholeMilliseconds: Long get() = (seconds * 1000).toLong()
    val inWholeSeconds: Long get() = seconds.toLong()
    val inWholeMinutes: Long get() = inMinutes.toLong()
    val inWholeHours: Long get() = inHours.toLong()

    operator fun plus(other: Duration): Duration = Duration(seconds + other.seconds)
    operator fun minus(other: Duration): Duration = Duration(seconds - other.seconds)

    override fun compareTo(other: Duration): Int = seconds.compareTo(other.seconds)
}

fun kotlin.time.Duration.toMultiplatformDuration(): Duration = Duration(toDouble(DurationUnit.SECONDS))

/**
 * Double.toDuration rejects NaN with IllegalArgumentException, so a NaN Duration cannot cross to
 * kotlin.time.
 */
fun Duration.toKotlinDuration(): kotlin.time.Duration = inSeconds.toDuration(DurationUnit.SECONDS)
