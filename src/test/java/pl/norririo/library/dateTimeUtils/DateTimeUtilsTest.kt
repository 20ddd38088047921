/*
 * Checks the date and time helpers: which Polish public holidays fall on which dates, how instants
 * and dates turn into zero-padded text, and how an instant range treats its ends and measures its
 * length. All expected values are fixed dates, so the results do not depend on the current clock
 * or the default time zone, except where that zone is passed explicitly.
 */
package pl.norririo.library.dateTimeUtils

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.norririo.library.dateTimeUtils.date.reverseDateFormat
import pl.norririo.library.dateTimeUtils.date.toReadableDateTimeString
import pl.norririo.library.dateTimeUtils.holiday.Holiday
import pl.norririo.library.dateTimeUtils.instant.InstantRange

class DateTimeUtilsTest {

    @Test
    fun moveableHolidaysFollowEaster() {
        // Easter Sunday 2024 fell on 31 March, in 2025 on 20 April.
        val holidays2024 = Holiday.all(2024).associate { it.name to it.date }
        // Easter Monday is Easter Sunday plus one day: 31 March 2024 plus 1 is 1 April.
        assertEquals(LocalDate(2024, 4, 1), holidays2024["Poniedziałek Wielkanocny"])
        // Corpus Christi falls 60 days after Easter Sunday: 31 March plus 30 days is 30 April,
        // plus 30 more is 30 May.
        assertEquals(LocalDate(2024, 5, 30), holidays2024["Boże Ciało"])
        val holidays2025 = Holiday.all(2025).associate { it.name to it.date }
        assertEquals(LocalDate(2025, 4, 21), holidays2025["Poniedziałek Wielkanocny"])
        // Holiday.all must give eleven holidays for 2025.
        assertEquals(11, Holiday.all(2025).size)
    }

    @Test
    fun readableFormatsPadWithZeros() {
        val instant = Instant.parse("2024-03-05T07:08:09.900Z")
        // Fractional seconds are cut off, not rounded: 09.900 shows as 09. Without a zone, the
        // output stays in UTC.
        assertEquals("2024-03-05 07:08:09", instant.toReadableDateTimeString())
        // On 5 March, Warsaw is on winter time, UTC+1, so 07:08 UTC shows as 08:08.
        assertEquals("2024-03-05 08:08:09", instant.toReadableDateTimeString(timeZone = TimeZone.of("Europe/Warsaw")))
        // The date comes out day first, with the given separator between its parts.
        assertEquals("05.03.2024", LocalDate(2024, 3, 5).reverseDateFormat("."))
    }

    @Test
    fun instantRangeBoundsAreInclusive() {
        val from = Instant.parse("2024-03-05T00:00:00Z")
        val until = Instant.parse("2024-03-05T01:30:00Z")
        val range = InstantRange(from, until)
        // Both ends of the range count as inside it.
        assertTrue(range.contains(from))
        assertTrue(range.contains(until))
        assertFalse(range.contains(Instant.parse("2024-03-05T01:30:01Z")))
        // From 00:00 to 01:30 is 1.5 hours, and a result of 90 means the size is counted in whole
        // minutes.
        assertEquals(90L, range.rangeSize())
    }
}
