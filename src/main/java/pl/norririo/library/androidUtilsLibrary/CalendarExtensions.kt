package pl.norririo.library.androidUtilsLibrary

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Checks if calendar date is today
 * @return true if is today otherwise false
 */
fun Calendar.isToday(): Boolean {
    // Compares field values, each read in its own calendar's time zone, so a receiver in another
    // zone is judged by its own fields.
    val currentTime = Calendar.getInstance()
    return currentTime[Calendar.YEAR] == this[Calendar.YEAR] &&
            currentTime[Calendar.MONTH] == this[Calendar.MONTH] &&
            currentTime[Calendar.DAY_OF_MONTH] == this[Calendar.DAY_OF_MONTH]
}

/**
 * Checks if calendar time is equal to tomorrow
 * @return true if is tomorrow otherwise false
 */
fun Calendar.isTomorrow(): Boolean {
    val tomorrow = Calendar.getInstance()
    // Adding to DAY_OF_MONTH carries into month and year, so the last day of December becomes the
    // first of January.
    tomorrow.add(Calendar.DAY_OF_MONTH, 1)
    return tomorrow[Calendar.YEAR] == this[Calendar.YEAR] &&
            tomorrow[Calendar.MONTH] == this[Calendar.MONTH] &&
            tomorrow[Calendar.DAY_OF_MONTH] == this[Calendar.DAY_OF_MONTH]
}

/**
 * Checks if calendar time is equal to yesterday
 * @return true if is yesterday otherwise false
 */
fun Calendar.isYesterday(): Boolean {
    val yesterday = Calendar.getInstance()
    // Subtracting carries back across month and year boundaries the same way.
    yesterday.add(Calendar.DAY_OF_MONTH, -1)
    return yesterday[Calendar.YEAR] == this[Calendar.YEAR] &&
            yesterday[Calendar.MONTH] == this[Calendar.MONTH] &&
            yesterday[Calendar.DAY_OF_MONTH] == this[Calendar.DAY_OF_MONTH]
}

/**
 * Returns date from Calendar instance in String format
 * @return formatted String date
 */
fun Calendar.getFormattedDate(): String {
    // The day is not padded while the month is: day 5, MONTH 2, YEAR 2024 gives 5.03.2024.
    val day = this[Calendar.DATE]
    // Calendar.MONTH is zero-based
    val month = String.format("%02d", this[Calendar.MONTH] + 1)
    val year = this[Calendar.YEAR]
    return "$day.$month.$year"
}

/**
 * Returns if year is a leap year at Calendar time
 * @return true if is a leap year, otherwise false
 */
fun Calendar.isLeapYear(): Boolean {
    val yearValue = this[Calendar.YEAR]
    // Divisible by 4 but not 100, or by 400: 2024 and 2000 are leap years, 1900 is not.
    return if (yearValue % 4 == 0 && yearValue % 100 != 0)
        true
    else
        yearValue % 400 == 0
}

/**
 * Formats a String which is in format "yyyy-MM-dd HH:mm:ss" to a [Date] format
 * @param dateFormat - how date is formatted in a String
 */
fun String.toDefaultDate(
    dateFormat: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss"
    )
): Date? {
    // Unparseable input returns null after printing the stack trace instead of throwing.
    return runCatching {
        dateFormat.parse(this)
    }.getOrElse {
        it.printStackTrace()
        null
    }
}

/**
 * Formats a [Date] to String which is in format "yyyy-MM-dd HH:mm:ss" format
 * @param dateFormat - how date is formatted in a String
 */
@Suppress("DEPRECATION")
fun Date.toDefaultString(dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")) =
    dateFormat.format(this).toString()


/**
 * Formats a [Date] to String which is in format "yyyy-MM-dd" (without hours) format
 * @param dateFormat - how date is formatted in a String
 */
fun Date.toDefaultStringWithoutHours(dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")) =
    dateFormat.format(this).toString()

/**
 * Checks if dates are the same, without comparing their hours
 * @param newDate - a date to be compared
 */
@Suppress("DEPRECATION")
fun Date.compareIgnoringHours(newDate: Date): Boolean {
    // Deprecated getters read fields in the default time zone; both sides use the same offsets, so
    // the comparison holds.
    return newDate.year == this.year &&
            newDate.month == this.month &&
            newDate.date == this.date
}

/**
 * Transforms Calendar time into minuted after midnight for example: 12:20 = 740
 */
fun Calendar.currentTimeToMinutesAfterMidnight() = this[Calendar.HOUR_OF_DAY] * 60 + this[Calendar.MINUTE]

/**
 * Pads number with 0 if it is a single one
 */
fun Int.add0IfSingleNumber() = String.format("%02d", this)
