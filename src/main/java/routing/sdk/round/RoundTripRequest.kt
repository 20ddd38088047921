/*
 * Fills a Ktor request builder with round-trip query parameters, fixing the algorithm to
 * round_trip and the version to 3.
 */
package routing.sdk.round

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import routing.roadDescription.flagName
import routing.sdk.RouteFinderSdk
import routing.sdk.shared.setVersion

internal fun HttpRequestBuilder.fillWith(roundTrip: RouteFinderSdk.Request.RoundTrip) {
    // There is a single start point, and the two fields after its coordinates are left empty.
    parameter("point", "${roundTrip.point.latitude},${roundTrip.point.longitude},,")
    parameter("heading", roundTrip.heading)
    parameter("type", roundTrip.type.textValue)
    parameter("algorithm", "round_trip")
    parameter("indicative_distance_km", roundTrip.distance.inKilometers)

    // Each requested road description type becomes a separate flag set to true.
    roundTrip.roadDescriptionTypes.forEach { type ->
        parameter(type.flagName, true)
    }

    if (roundTrip.useCbor) setVersion(ContentType.Application.Cbor, 3)
    else setVersion(ContentType.Application.Json, 3)

}
