/*
 * Builds the set of Polish public holidays for a given year and answers whether a date, date-time
 * or instant falls on one. Fixed holidays are plain calendar dates, while moveable ones are day
 * offsets from Easter Sunday, which easterSunday computes with integer arithmetic. Each isHoliday
 * call rebuilds that year's set through all, so no state is shared or cached between calls. The
 * instant overloads first convert to a local date in the given time zone.
 */
package pl.norririo.library.dateTimeUtils.holiday

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * @param name - name of holiday as it is shown in the calendar
 * @param date - date of holiday
 * @param moveable - true if its date is depended on Easter date. False otherwise
 */
data class Holiday(
    val name: String,
    val date: LocalDate,
    val moveable: Boolean,
) {

    fun matches(dateToMatch: LocalDate): Boolean = dateToMatch == date
    fun matches(dateToMatch: LocalDateTime): Boolean = dateToMatch.date == date
    /**
     * The same instant can fall on different local dates in different zones, so the zone passed in
     * decides whether it matches.
     */
    fun matches(instantToMatch: Instant, timeZone: TimeZone): Boolean =
        instantToMatch.toLocalDateTime(timeZone).date == date

    companion object {
        /**
         * Builds a fresh set on each call. Data-class equality keeps two entries apart even if
         * they fall on the same date, because their names differ.
         */
        fun all(year: Int): Set<Holiday> {
            val easterSunday = easterSunday(year)
            return setOf(
                Holiday(
                    "Nowy Rok",
                    LocalDate(year, 1, 1),
                    false
                ),
                Holiday(
                    "Trzech Króli",
                    LocalDate(year, 1, 6),
                    false
                ),
                Holiday(
                    "Poniedziałek Wielkanocny",
                    easterSunday.plus(1, DateTimeUnit.DAY),
                    true
                ),
                Holiday(
                    "Święto Pracy",
                    LocalDate(year, 5, 1),
                    false
                ),
                Holiday(
                    "Święto Konstytucji 3 Maja",
                    LocalDate(year, 5, 3),
                    false
                ),
                Holiday(
                    "Boże Ciało",
                    easterSunday.plus(60, DateTimeUnit.DAY),
                    true
                ),
                Holiday(
                    "Wniebowzięcie NMP",
                    LocalDate(year, 8, 15),
                    false
                ),
                Holiday(
                    "Wszystkich Świętych",
                    LocalDate(year, 11, 1),
                    false
                ),
                Holiday(
                    "Święto Niepodległości",
                    LocalDate(year, 11, 11),
                    false
                ),
                Holiday(
                    "Boże Narodzenie",
                    LocalDate(year, 12, 25),
                    false
                ),
                Holiday(
                    "Drugi dzień Bożego Narodzenia",
                    LocalDate(year, 12, 26),
                    false
                )
            )
        }

        /**
         * Anonymous Gregorian algorithm: a is the year's position in the 19-year lunar cycle, h
         * gives the moon-based offset and l the weekday correction. For 2024: a=10, b=20, c=24,
         * h=4, l=5 and m=0, so 123/31 gives month 3 and 123%31+1 gives day 31, which is March 31.
         */
        fun easterSunday(year: Int): LocalDate {
            val a = year % 19
            val b = year / 100
            val c = year % 100
            val d = b / 4
            val e = b % 4
            val f = (b + 8) / 25
            val g = (b - f + 1) / 3
            val h = (19 * a + b - d - g + 15) % 30
            val i = c / 4
            val k = c % 4
            val l = (32 + 2 * e + 2 * i - h - k) % 7
            val m = (a + 11 * h + 22 * l) / 451
            val month = (h + l - 7 * m + 114) / 31
            val day = ((h + l - 7 * m + 114) % 31) + 1
            return LocalDate(
                year,
                month,
                day
            )
        }

        /**
         * Builds the set for the date's own year, so a date is only compared with that year's
         * holidays.
         */
        fun isHoliday(date: LocalDate): Boolean = Holiday.all(date.year).any { it.date == date }
        fun isHoliday(dateTime: LocalDateTime): Boolean = Holiday.all(dateTime.year)
            .any { it.date == dateTime.date }

        fun isHoliday(instant: Instant, timeZone: TimeZone): Boolean =
            isHoliday(instant.toLocalDateTime(timeZone))
    }
}
