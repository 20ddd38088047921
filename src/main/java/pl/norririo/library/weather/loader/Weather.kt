/*
 * Holds one weather reading and derives two display values from it. getWindDirection buckets the
 * optional wind angle into a compass sector and returns null when no angle is set. getDateType
 * labels the reading relative to the current day in a caller-given zone, and the private now flag
 * takes priority over any date check.
 */
package pl.norririo.library.weather.loader

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.text.Text

/**
 * [windAngle] - Meteorological degrees
 */
data class Weather internal constructor(
    val id: Long,
    val time: Instant,
    private val now: Boolean,
    val temperature: Int,
    val city: String?,
    val countryCode: String?,
    val text: Text,
    val pressure: Int,
    val humidity: Int,
    val windSpeed: Int,
    val windAngle: Double?,
    val cloudiness: Int,
    val rain: Double,
    val snow: Double,
    val sunrise: Instant?,
    val sunset: Instant?,
    val icon: Photo?,
    val windDirectionDescription: WindDirectionDescription?
) {
    fun getWindDirection(): WindDirection? = windAngle?.let { WindDirection.getWindDirection(windAngle) }

    fun getDateType(timeZone: TimeZone) = if (now) {
        DateType.NOW
    } else {
        val today = Clock.System.now().toLocalDateTime(timeZone).date
        val weatherDay = time.toLocalDateTime(timeZone).date
        // Compares calendar dates, not elapsed time: 23:00 today against 01:00 the next day gives
        // 1, so TOMORROW. Earlier days give negative counts and become OTHER.
        when (today.daysUntil(weatherDay)) {
            0 -> DateType.TODAY
            1 -> DateType.TOMORROW
            2 -> DateType.THE_DAY_AFTER_TOMORROW
            else -> DateType.OTHER
        }
    }
}
