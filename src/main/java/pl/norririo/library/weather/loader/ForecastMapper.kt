/*
 * Maps each server forecast item to one Weather, keeping the server's order. Epoch-second times
 * become Instants. The weather text, icon and wind-direction words are looked up through
 * WeatherResources, so the result depends on which resources are passed in.
 */
package pl.norririo.library.weather.loader

import kotlinx.datetime.Instant
import pl.norririo.library.weather.loader.http.ForecastApi

/** Turns the server's forecast into weather entries, with texts and pictures from [resources]. */
fun ForecastApi.mapToWeatherList(resources: WeatherResources): List<Weather> = list.map { item ->
    val windDirection = item.windAngle?.let { WindDirection.getWindDirection(it) }
    // Sunrise and sunset stay null when the server sent none, instead of becoming the epoch start.
    Weather(
        id = item.id,
        time = Instant.fromEpochSeconds(item.time),
        now = item.now,
        temperature = item.temperature,
        city = item.city,
        countryCode = item.countryCode,
        text = resources.textByCode(item.code),
        pressure = item.pressure,
        humidity = item.humidity,
        windSpeed = item.windSpeed,
        windAngle = item.windAngle,
        cloudiness = item.cloudiness,
        rain = item.rain,
        snow = item.snow,
        sunrise = item.sunrise?.let { Instant.fromEpochSeconds(it) },
        sunset = item.sunset?.let { Instant.fromEpochSeconds(it) },
        icon = resources.iconByCode(item.icon),
        windDirectionDescription = windDirection?.let {
            // Built only when the server sent a wind angle. Without one, both the direction and
            // its description are null.
            WindDirectionDescription(it, resources.shortWindDirectionDescription(it), resources.windDirectionDescription(it))
        }
    )
}
