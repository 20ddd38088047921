/*
 * Builds a road-matching request body from the trace and profile, then hands the chosen content
 * type and 3 to setVersion.
 */
package routing.sdk.match

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType

import routing.sdk.RouteFinderSdk
import routing.sdk.shared.setVersion

internal fun HttpRequestBuilder.fillWith(roundTrip: RouteFinderSdk.Request.FindMatchingRoads) {
    setBody(
        body = FindMatchingRoadsDTO(
            trace = roundTrip.trace,
            type = roundTrip.type
        )
    )
    // The useCbor flag alone picks CBOR over JSON.
    if (roundTrip.useCbor) {
        setVersion(ContentType.Application.Cbor, 3)
    } else {
        setVersion(ContentType.Application.Json, 3)
    }
}
