/*
 * Pairs an instant with the time zone it should be read in, and serializes the instant as ISO-8601
 * text and the zone through TimeZoneSerializer. Calendar arithmetic, formatting and local-time
 * conversion all go through the stored zone, which stays in every copy.
 */
package pl.norririo.library.dateTimeUtils.momentInTimeZone

import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.datetime.serializers.TimeZoneSerializer
import kotlinx.serialization.Serializable

import pl.norririo.library.kotlinUtils.date.dateFormat
import pl.norririo.library.kotlinUtils.date.dateTimeFormat

@Serializable
data class MomentInTimeZone(
    @Serializable(InstantIso8601Serializer::class)
    val moment: Instant,
    @Serializable(TimeZoneSerializer::class)
    val timeZone: TimeZone = TimeZone.UTC,
) : Comparable<MomentInTimeZone> {


    /**
     * Ordering looks only at the instant, so equal moments in different zones compare as 0 even
     * though data-class equals still tells them apart.
     */
    override fun compareTo(other: MomentInTimeZone): Int = moment.compareTo(other.moment)

    /**
     * The period is applied in the stored zone, so a one-day step across a daylight-saving change
     * can move the instant by 23 or 25 hours.
     */
    fun plus(period: DateTimePeriod) = copy(
        moment = moment.plus(period, timeZone)
    )

    fun minus(period: DateTimePeriod) = copy(
        moment = moment.minus(period, timeZone)
    )

    fun toReadableDateTimeString(
        yearMonthDaySeparator: String = "-",
        dateTimeSeparator: String = " ",
        hourMinuteSecondSeparator: String = ":",
    ) = moment.toLocalDateTime(timeZone).dateTimeFormat(
        yearMonthDaySeparator,
        dateTimeSeparator,
        hourMinuteSecondSeparator,
    )

    fun toReadableDateString(yearMonthDaySeparator: String = "-") =
        moment.toLocalDateTime(timeZone).dateFormat(yearMonthDaySeparator)

    fun asLocalDateTime() = moment.toLocalDateTime(timeZone)

    companion object {

        // The wall-clock time is read in the given zone, and that zone is also kept for later
        // views.
        fun from(
            date: LocalDateTime,
            timeZone: TimeZone,
        ) = MomentInTimeZone(
            moment = date.toInstant(timeZone),
            timeZone = timeZone,
        )
    }
}
