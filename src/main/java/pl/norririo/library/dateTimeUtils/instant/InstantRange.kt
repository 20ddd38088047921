/*
 * Represents a span between two instants with both ends inclusive, and checks the local dates on
 * which it starts and ends and whether it covers a whole local day.
 */
package pl.norririo.library.dateTimeUtils.instant

import kotlin.time.DurationUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import pl.norririo.library.dateTimeUtils.date.asEndOfDay
import pl.norririo.library.dateTimeUtils.date.asStartOfDay

class InstantRange(val from: Instant, val until: Instant) {

    fun startsAt(localDate: LocalDate, timeZone: TimeZone): Boolean {
        return from.toLocalDateTime(timeZone).date == localDate
    }

    fun endsAt(localDate: LocalDate, timeZone: TimeZone): Boolean {
        return until.toLocalDateTime(timeZone).date == localDate
    }

    /**
     * returns [true] if [instant] is in range [from, until] otherwise [false].
     */
    fun contains(instant: Instant): Boolean = instant <= until && instant >= from

    /**
     * True only when both instants that asStartOfDay and asEndOfDay give for the date in this zone
     * lie inside the inclusive range.
     */
    fun containsFully(localDate: LocalDate, timeZone: TimeZone): Boolean {
        val start = localDate.asStartOfDay(timeZone)
        val end = localDate.asEndOfDay(timeZone)
        return contains(start) && contains(end)
    }

    /**
     * Duration.toLong drops any fractional part, so 90 seconds gives 1 minute. If until comes
     * before from, the result is negative.
     */
    fun rangeSize(durationUnit: DurationUnit = DurationUnit.MINUTES): Long =
        (until - from).toLong(durationUnit)

}
