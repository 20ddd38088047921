package pl.norririo.library.weather.loader

import com.github.michaelbull.result.Result
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

/** The weather around a place: now first, then the forecast. */
interface WeatherProvider {
    suspend fun loadFor(position: LatLng, radius: Distance): Result<List<Weather>, HttpError>
}
