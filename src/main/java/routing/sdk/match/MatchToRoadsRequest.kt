/*
 * Fills an HTTP request from a MatchToRoads request: its fields become the map-matching body, and
 * useCbor selects CBOR or JSON, passed to setVersion with version 3.
 */
package routing.sdk.match

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import routing.sdk.RouteFinderSdk
import routing.sdk.shared.setVersion

/**
 * Fill [HttpRequestBuilder] from [RouteFinderSdk.Request.MatchToRoads].
 */
fun HttpRequestBuilder.fillWith(roundTrip: RouteFinderSdk.Request.MatchToRoads) {
    // All five fields are copied, so the DTO defaults never apply here.
    val body = MapMatchingRequestDTO(
        trace = roundTrip.trace,
        type = roundTrip.type,
        minPathPrecision = roundTrip.minPathPrecision,
        gpsAccuracy = roundTrip.gpsAccuracy,
        maxVisitedNodes = roundTrip.maxVisitedNodes,
    )

    setBody(body)

    if (roundTrip.useCbor) setVersion(ContentType.Application.Cbor, 3)
    else setVersion(ContentType.Application.Json, 3)
}
