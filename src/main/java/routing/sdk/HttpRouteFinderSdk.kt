/*
 * Implements RouteFinderSdk on a Ktor client. Each method picks only the path and the verb, and
 * lets the request fill in the rest through applyTo. tryToGet and tryToPost wrap the answer or the
 * failure in a Result with HttpError. Answers are decoded into each method's declared type, and
 * only the isochrone answer is converted further.
 */
package routing.sdk

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import io.ktor.client.HttpClient
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.methods.tryToGet
import pl.norririo.library.httpClient.methods.tryToPost
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.routeFormats.shape.Shape
import pl.norririo.library.routeFormats.shape.wkt.WktShapeReader
import routing.response.routing.v2.RoutingResponseV2DTO
import routing.response.routing.v3.RoutingResponseV3DTO
import routing.response.routing.v3.RoutingResultV3DTO

/**
 * The route finder over HTTP: routes are a GET of "route" whose query the request writes, the
 * others POST their body to "match", "isochrone" (answered as WKT) and "map-matching".
 */
internal class HttpRouteFinderSdk(
    private val client: HttpClient,
    private val baseUrl: String,
) : RouteFinderSdk {

    /**
     * Trailing slashes are cut so that joining with "/route" gives one slash: a base ending in
     * "api/" ends in "api" here.
     */
    private val base = baseUrl.trimEnd('/')

    /**
     * The three route overloads share one path. The request's type picks the query it writes and
     * the answer's shape: a list for V2 and V3, a single route for RoundTrip.
     */
    override suspend fun findRoute(request: RouteFinderSdk.Request.V2): Result<List<RoutingResponseV2DTO>, HttpError> =
        client.tryToGet("$base/route") { request.applyTo(this) }

    override suspend fun findRoute(request: RouteFinderSdk.Request.RoundTrip): Result<RoutingResponseV3DTO, HttpError> =
        client.tryToGet("$base/route") { request.applyTo(this) }

    override suspend fun findRoute(request: RouteFinderSdk.Request.V3): Result<List<RoutingResponseV3DTO>, HttpError> =
        client.tryToGet("$base/route") { request.applyTo(this) }

    override suspend fun findMatchingRoads(request: RouteFinderSdk.Request.FindMatchingRoads): Result<List<Int>, HttpError> =
        client.tryToPost("$base/match") { request.applyTo(this) }

    /**
     * Read as plain text, then parsed by WktShapeReader and taken as a polygon. map runs only on
     * success, so an HttpError passes through untouched.
     */
    override suspend fun findPolygon(request: RouteFinderSdk.Request.Isochrone): Result<Shape.Polygon<LatLngAlt>, HttpError> =
        client.tryToPost<String>("$base/isochrone") { request.applyTo(this) }
            .map { wkt -> WktShapeReader().convertToShape(wkt) as Shape.Polygon<LatLngAlt> }

    override suspend fun matchRoute(request: RouteFinderSdk.Request.MatchToRoads): Result<RoutingResultV3DTO, HttpError> =
        client.tryToPost("$base/map-matching") { request.applyTo(this) }
}
