package routing.sdk.shared

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.http.ContentType

/**
 * Asks for the answer in [contentType] at the route finder's protocol [version], as an Accept
 * header such as "application/json; version=3".
 */
internal fun HttpRequestBuilder.setVersion(contentType: ContentType, version: Int) {
    accept(contentType.withParameter("version", version.toString()))
}
