/*
 * Searches for points of interest matching the text near the location given by
 * LastLocationProvider, by posting a JSON query and returning the decoded result list.
 */
package pl.norririo.galmelia.osmSearch

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import pl.norririo.library.poiFinder.request.LocationQueryRequest
import pl.norririo.library.poiFinder.result.LocationResult

class HttpOsmRepository(
    private val client: HttpClient,
    private val locationProvider: LastLocationProvider
): OsmRepository {
    private val baseUrl = "https://services.poi-finder.example/poi-finder/pois/"

    override suspend fun query(text: String): List<LocationResult> {
        // The location is read again on every query, so each search uses the provider's latest
        // value.
        val location = locationProvider.get()
        // The declared list type tells body() what to decode the response into.
        val response: List<LocationResult> = client.post(baseUrl) {
            contentType(ContentType.Application.Json)
            // Only text and location change between calls, and every other request field is fixed
            // here.
            setBody(LocationQueryRequest(
                text = text,
                searchArea = null,
                expandIfEmpty = null,
                limit = 0,
                sort = null,
                location = location,
                maxDistance = 30,
                name = null
            ))
        }.body()

        return response
    }
}
