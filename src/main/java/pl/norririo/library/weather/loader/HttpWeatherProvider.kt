/*
 * Loads weather around a position from an HTTP endpoint and returns a Result. The request is
 * decoded into ForecastApi. Failures are converted to HttpError through mapCallError, and
 * successes are mapped to a Weather list using weatherResources.
 */
package pl.norririo.library.weather.loader

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.weather.loader.http.ForecastApi
import kotlin.coroutines.cancellation.CancellationException

class HttpWeatherProvider(
    val baseUrl: String,
    val httpClient: HttpClient,
    val weatherResources: WeatherResources
) : WeatherProvider {

    override suspend fun loadFor(position: LatLng, radius: Distance): Result<List<Weather>, HttpError> {
        val response: Result<ForecastApi, Throwable> = try {
            Ok(
                httpClient.get("${baseUrl}weather/radius") {
                    // Makes non-2xx responses throw, so the generic catch below reports them as
                    // Err.
                    expectSuccess = true
                    header(HttpHeaders.Accept, ContentType.Application.Json)
                    parameter("lat", position.latitude)
                    parameter("lon", position.longitude)
                    // The radius is always sent in kilometers, whatever unit the Distance was
                    // built with.
                    parameter("radius", radius.inKilometers)
                }.call.body<ForecastApi>()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Err(e)
        }
        // mapError runs only on Err and map only on Ok, so the conversion to Weather never sees a
        // failed call.
        return response
            .mapError { it.mapCallError() }
            .map { forecast -> forecast.mapToWeatherList(weatherResources) }
    }
}
