/*
 * Requests routes from an HTTP routing service with ktor and returns them as a Result instead of
 * throwing. findRoutes first validates the navigation types and point count, returning a typed
 * Error before any request is sent. It then sends a GET with repeated query parameters and decodes
 * a JSON list of RoutingResult. Every failure except coroutine cancellation becomes Error.Http.
 * findRoute wraps findRoutes for one type and keeps the first route.
 */
package pl.norririo.treespot.mapServices.routeFinder

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.treespot.mapServices.routeFinder.navigationType.mtbBike
import pl.norririo.treespot.mapServices.routeFinder.navigationType.testBike
import pl.norririo.treespot.mapServices.routeFinder.navigationType.trekkingBike
import kotlin.coroutines.cancellation.CancellationException

class HttpRouteFinder(private val url: String, private val httpClient: HttpClient) {

    /**
     * Only Http comes from the request itself; the others come from validation or, for Unknown,
     * from findRoute.
     */
    sealed class Error {
        data class Http(val httpError: HttpError) : Error()
        class NotEnoughPoints(val message: String = "Request have to contain atleast two points") :
            Error()

        object MissingNavigationType : Error()
        data class UnsupportedNavigationType(
            val requestType: NavigationType,
            val correctTypes: List<NavigationType>
        ) : Error()

        object Unknown : Error()
    }

    suspend fun findRoutes(
        navigationType: List<NavigationType>,
        points: List<LatLng>,
        withPredictions: Boolean = false,
    ): Result<List<RoutingResult>, Error> {

        // Checks run in a fixed order: a missing type is reported before an unsupported one, and
        // both before too few points.
        if (navigationType.isEmpty()) return Err(Error.MissingNavigationType)

        navigationType
            .forEach {
                // The return exits findRoutes itself, a non-local return from the inline forEach,
                // so the first unsupported type stops everything. The error also carries the full
                // supported list.
                if (supportedTypes.contains(it).not()) {
                    return Err(Error.UnsupportedNavigationType(it, supportedTypes))
                }
            }

        // A route needs at least a start and an end, so a single point yields NotEnoughPoints.
        if (points.size < 2) return Err(Error.NotEnoughPoints())

        return try {
            httpClient.get(urlString = this.url) {
                // With expectSuccess on, a non-2xx response throws and reaches the catch block
                // instead of being decoded as a body.
                expectSuccess = true

                accept(
                    ContentType.Application.Json.withParameter(
                        "version",
                        "2"
                    )
                )

                // Points go out in list order as repeated lat and lng pairs, so the server must
                // pair them by parameter order.
                points
                    .forEach {
                        parameter("lat", it.latitude)
                        parameter("lng", it.longitude)
                    }

                navigationType
                    .forEach {
                        parameter("type", it.rawType)
                    }


                parameter("withPredictions", withPredictions)

            }.body<List<RoutingResult>>().let { Ok(it) }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels; catching Throwable would
            // otherwise swallow it.
            if (t is CancellationException) throw t

            // Every other throwable, including body decoding failures, is passed to mapCallError
            // and wrapped in Error.Http.
            t.mapCallError().let(Error::Http).let(::Err)
        }

    }

    /**
     * findRoutes accepts only these types, checked with contains, so a match depends on
     * NavigationType equality.
     */
    private val supportedTypes = listOf(
        NavigationTypes.bike,
        NavigationTypes.foot,
        NavigationTypes.car,
        NavigationTypes.testBike,
        NavigationTypes.mtbBike,
        NavigationTypes.trekkingBike,
        NavigationTypes.roadBike
    )

    /**
     * Keeps only the first result. An empty successful list yields Error.Unknown.
     */
    suspend fun findRoute(
        navigationType: NavigationType,
        points: List<LatLng>,
        withPredictions: Boolean = false
    ): Result<RoutingResult, Error> =
        findRoutes(listOf(navigationType), points, withPredictions)
            .andThen { routes -> routes.firstOrNull()?.let { Ok(it) } ?: Err(Error.Unknown) }
}
