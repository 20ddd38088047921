/*
 * Serializable shapes of the forecast response for kotlinx.serialization. SerialName maps the
 * snake_case JSON names to camelCase fields.
 */
package pl.norririo.library.weather.loader.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body of GET weather/radius: the weather now, then the forecast, times in epoch seconds. */
@Serializable
data class ForecastApi(
    val list: List<ForecastItemApi>
)

/**
 * Absent optional fields take defaults: now becomes false, rain and snow become 0.0, and the rest
 * become null. Fields without a default must be present, or decoding fails.
 */
@Serializable
data class ForecastItemApi(
    val id: Long,
    val time: Long,
    val now: Boolean = false,
    val temperature: Int,
    val city: String? = null,
    @SerialName("country_code") val countryCode: String? = null,
    val code: Long,
    val icon: String? = null,
    val pressure: Int,
    val humidity: Int,
    @SerialName("wind_speed") val windSpeed: Int,
    @SerialName("wind_angle") val windAngle: Double? = null,
    val cloudiness: Int,
    val rain: Double = 0.0,
    val snow: Double = 0.0,
    val sunrise: Long? = null,
    val sunset: Long? = null
)
