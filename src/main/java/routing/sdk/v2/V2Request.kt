/*
 * Maps a V2 request onto Ktor query parameters, choosing the alternative-route or default
 * algorithm and version 2 with CBOR or JSON.
 */
package routing.sdk.v2

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import routing.core.request.algorithm.Algorithm
import routing.sdk.RouteFinderSdk
import routing.sdk.shared.setVersion

internal fun HttpRequestBuilder.fillWith(v2: RouteFinderSdk.Request.V2) {
    // Each point adds one lat and one lng parameter, so pairing the coordinates depends on the
    // order of the parameters.
    v2.points.forEach {
        parameter("lat", it.latitude)
        parameter("lng", it.longitude)
    }

    v2.routingProfiles.forEach {
        parameter("type", it.textValue)
    }

    // The enum constant's name, such as ALT_ROUTE, is the value sent.
    parameter("algorithm", if (v2.withAlternativeRoutes) Algorithm.ALT_ROUTE.name else Algorithm.DEFAULT.name)
    if (v2.useCbor) setVersion(ContentType.Application.Cbor, 2)
    else setVersion(ContentType.Application.Json, 2)

    parameter("withPredictions", v2.calculatePredictions)
    parameter("withNavigationInstructions", v2.generateNavigationInstructions)
}
