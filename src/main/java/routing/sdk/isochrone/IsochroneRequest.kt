/*
 * Turns an isochrone request into a request body by copying its position, duration and type into
 * IsochroneRequestDTO.
 */
package routing.sdk.isochrone

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import routing.isochrone.IsochroneRequestDTO
import routing.sdk.RouteFinderSdk

internal fun HttpRequestBuilder.fillWith(isochrone: RouteFinderSdk.Request.Isochrone) {
    setBody(
        IsochroneRequestDTO(
            isochrone.position,
            isochrone.duration,
            isochrone.type
        )
    )
    // JSON is set directly here, since this request has no CBOR choice.
    contentType(ContentType.Application.Json)
}
