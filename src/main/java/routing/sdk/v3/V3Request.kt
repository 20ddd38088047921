/*
 * Maps a V3 request onto Ktor query parameters: waypoints, profiles, road flags, weighting and
 * algorithm, then version 3 in CBOR or JSON and an optional bearer header.
 */
package routing.sdk.v3

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import routing.core.request.algorithm.Algorithm
import routing.roadDescription.flagName
import routing.sdk.RouteFinderSdk
import routing.sdk.shared.setVersion

internal fun HttpRequestBuilder.fillWith(v3: RouteFinderSdk.Request.V3) {
    // Each waypoint becomes one point value: latitude, longitude, the waypoint type's enum name,
    // then an empty trailing field.
    v3.points.forEach { waypoint ->
        parameter(
            "point",
            "${waypoint.position.latitude},${waypoint.position.longitude},${waypoint.type.name},"
        )
    }

    v3.routingProfiles.forEach {
        parameter("type", it.textValue)
    }

    v3.roadDescriptionTypes.forEach { roadDescription ->
        parameter(roadDescription.flagName, true)
    }

    parameter("weighting", v3.routingWeighting.value)
    parameter("algorithm", if (v3.withAlternativeRoutes) Algorithm.ALT_ROUTE.name else Algorithm.DEFAULT.name)
    if (v3.useCbor) setVersion(ContentType.Application.Cbor, 3)
    else setVersion(ContentType.Application.Json, 3)
    parameter("withPredictions", v3.calculatePredictions)
    parameter("withNavigationInstructions", v3.generateNavigationInstructions)

    // The Authorization header is added only for a non-empty token, so an empty token sends the
    // request without it.
    if (v3.token.isNotEmpty()) header(HttpHeaders.Authorization, "Bearer ${v3.token}")
}
