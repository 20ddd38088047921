/*
 * Declares the contract for a routing service client. Callers build one of the Request variants
 * and pass it to the matching suspend method. Each variant's applyTo delegates to a fillWith
 * extension on Ktor's HttpRequestBuilder, and Kotlin picks the overload by the argument's static
 * type, so each variant reaches the fillWith imported from its own package. Results come back as a
 * kotlin-result Result holding either decoded DTOs or an HttpError. The http factory wires an
 * HttpClient and base URL into HttpRouteFinderSdk.
 */
package routing.sdk

import com.github.michaelbull.result.Result

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.routeFormats.shape.Shape
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.Duration

import routing.core.heading.RouteHeading
import routing.core.profile.RoutingProfile
import routing.core.request.weighting.RoutingWeighting
import routing.core.roadDescription.RoadDescriptionType
import routing.points.RoutingPoint
import routing.response.routing.v2.RoutingResponseV2DTO
import routing.response.routing.v3.RoutingResponseV3DTO
import routing.response.routing.v3.RoutingResultV3DTO
import routing.sdk.isochrone.fillWith
import routing.sdk.match.fillWith
import routing.sdk.round.fillWith
import routing.sdk.v2.fillWith
import routing.sdk.v3.fillWith

interface RouteFinderSdk {

    /**
     * Sealed, so every request kind is declared here, and applyTo is the one abstract member each
     * kind must supply.
     */
    sealed interface Request {
        /**
         * V2 takes bare coordinates and defaults useCbor to false, unlike V3, RoundTrip,
         * FindMatchingRoads and MatchToRoads, which default it to true.
         */
        class V2(
            val points: List<LatLng>,
            val routingProfiles: List<RoutingProfile>,
            val withAlternativeRoutes: Boolean = false,
            val useCbor: Boolean = false,
            val calculatePredictions: Boolean = false,
            val generateNavigationInstructions: Boolean = true,
        ) : Request {
            override fun applyTo(builder: HttpRequestBuilder) {
                builder.fillWith(this)
            }
        }

        /**
         * Takes RoutingPoint values rather than LatLng and uses FASTEST weighting unless told
         * otherwise. The token has no default and comes last, so callers who skip any defaulted
         * argument must pass it by name.
         */
        class V3(
            val points: List<RoutingPoint>,
            val routingProfiles: List<RoutingProfile>,
            val roadDescriptionTypes: List<RoadDescriptionType>,
            val routingWeighting: RoutingWeighting = RoutingWeighting.FASTEST,
            val withAlternativeRoutes: Boolean = false,
            val useCbor: Boolean = true,
            val calculatePredictions: Boolean = false,
            val generateNavigationInstructions: Boolean = true,
            val token: String
        ) : Request {
            override fun applyTo(builder: HttpRequestBuilder) {
                builder.fillWith(this)
            }
        }

        class RoundTrip(
            val point: LatLng,
            val distance: Distance,
            val heading: Int,
            val type: RoutingProfile,
            val roadDescriptionTypes: List<RoadDescriptionType>,
            val useCbor: Boolean = true,
        ) : Request {
            /**
             * Converts a RouteHeading to the Int heading via asInt(). It has no useCbor parameter,
             * so requests built through it always keep useCbor true.
             */
            constructor(
                point: LatLng,
                distance: Distance,
                heading: RouteHeading,
                type: RoutingProfile,
                roadDescriptionTypes: List<RoadDescriptionType>,
            ) : this(point, distance, heading.asInt(), type, roadDescriptionTypes)

            override fun applyTo(builder: HttpRequestBuilder) {
                builder.fillWith(this)
            }
        }
        /**
         * The only request kind declared as a data class, so requests with equal fields compare
         * equal and copy() is available.
         */
        data class FindMatchingRoads(
            val trace: List<LatLng>,
            val type: RoutingProfile,
            val token: String,
            val useCbor: Boolean = true,
        ) : Request {
            override fun applyTo(builder: HttpRequestBuilder) {
                builder.fillWith(this)
            }
        }

        /**
         * Carries neither a token nor a useCbor flag, unlike most other request kinds.
         */
        class Isochrone(
            val position: LatLng,
            val duration: Duration,
            val type: RoutingProfile,
        ) : Request {
            override fun applyTo(builder: HttpRequestBuilder) {
                builder.fillWith(this)
            }
        }

        /**
         * By default a request allows 25 m of GPS accuracy, a 1 m minimum path precision and 3000
         * visited nodes. The distances are built with the library's meters extension.
         */
        class MatchToRoads(
            val trace: List<LatLng>,
            val type: RoutingProfile,
            val token: String,
            val gpsAccuracy: Distance = 25.meters,
            val minPathPrecision: Distance = 1.meters,
            val maxVisitedNodes: Int = 3000,
            val useCbor: Boolean = true,
        ) : Request {
            override fun applyTo(builder: HttpRequestBuilder) {
                builder.fillWith(this)
            }
        }

        fun applyTo(builder: HttpRequestBuilder)
    }

    /**
     * findRoute is overloaded on request type: V2 and V3 yield a list of responses, while
     * RoundTrip yields a single V3 response.
     */
    suspend fun findRoute(request: Request.V2): Result<List<RoutingResponseV2DTO>, HttpError>
    suspend fun findRoute(request: Request.RoundTrip): Result<RoutingResponseV3DTO, HttpError>
    suspend fun findRoute(request: Request.V3): Result<List<RoutingResponseV3DTO>, HttpError>

    suspend fun findMatchingRoads(
        request: Request.FindMatchingRoads
    ): Result<List<Int>, HttpError>

    suspend fun findPolygon(request: Request.Isochrone): Result<Shape.Polygon<LatLngAlt>, HttpError>
    suspend fun matchRoute(request: Request.MatchToRoads): Result<RoutingResultV3DTO, HttpError>

    companion object {
        fun http(client: HttpClient, baseUrl: String): RouteFinderSdk {
            return HttpRouteFinderSdk(client, baseUrl)
        }
    }
}
