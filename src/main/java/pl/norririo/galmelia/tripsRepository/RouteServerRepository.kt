/*
 * Declares the community-route operations on the server and implements them with a Ktor client.
 * Each call switches to the IO dispatcher and sets expectSuccess, so a non-2xx reply throws and
 * reaches the caller as an exception rather than as a Result. Reads and searches go to the legacy
 * v2 URLs and are turned into domain pages with the current user storage. Edits and deletions go
 * to the v3 routes/{id} resource. The only state the implementation keeps is an in-memory cache of
 * liked-route pages.
 */
package pl.norririo.galmelia.tripsRepository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.delete
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.PartData
import io.ktor.http.headersOf
import io.ktor.http.parameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Buffer
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.tripsDomain.model.RouteTrackPage
import pl.norririo.galmelia.tripsDomain.model.RoutePage
import pl.norririo.galmelia.tripsDomain.request.LikedRequest
import pl.norririo.galmelia.tripsDomain.request.RouteDetailRequest
import pl.norririo.galmelia.tripsDomain.request.RouteDetailSlugRequest
import pl.norririo.galmelia.tripsDomain.request.RouteRequest
import pl.norririo.galmelia.tripsDomain.request.UserProfileRoutesRequest
import pl.norririo.galmelia.tripsRepository.request.TripPageDto
import pl.norririo.galmelia.tripsRepository.request.TripTrackPageDto
import pl.norririo.galmelia.tripsRepository.request.createMap
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/** The community routes on the server. */
interface RouteServerRepository {
    /**
     * Both detail lookups return the server's shape unchanged; the converters on
     * RouteDetailResponse turn it into a route.
     */
    suspend fun getTripDetail(request: RouteDetailRequest): RouteDetailResponse

    suspend fun getTripDetailBySlug(request: RouteDetailSlugRequest): RouteDetailResponse

    /** One page of the routes that match a search request. */
    suspend fun getRoutes(request: RouteRequest): RouteTrackPage

    /** One page of the routes the signed-in user liked; without force a page fetched before is reused. */
    suspend fun getLikedTrips(request: LikedRequest, force: Boolean): RoutePage

    /** One page of the routes a user added. */
    suspend fun getUserTrips(request: UserProfileRoutesRequest): RoutePage

    /** Changes the name, description, activity and visibility of the signed-in user's route. */
    suspend fun updateRoute(id: Int, name: String, description: String, activityId: Int, isPublic: Boolean)

    /** Removes the signed-in user's route from the server. */
    suspend fun deleteRoute(id: Int)
}

/** Reads a route's detail from GET route/{id} (or route/slug/{slug}) of the legacy API, and searches routes by POST route/search. */
class HttpRouteServerRepository(
    private val httpClient: HttpClient,
    private val userStorage: CurrentUserStorage,
) : RouteServerRepository {

    override suspend fun getTripDetail(request: RouteDetailRequest): RouteDetailResponse = withContext(Dispatchers.IO) {
        // The id is placed straight into the path, so routeId 42 requests route/42.
        httpClient.get(ConstantUrls.galmeliaV2LegacyUrl("route/${request.routeId}")) {
            expectSuccess = true
        }.body<RouteDetailResponse>()
    }

    override suspend fun getTripDetailBySlug(request: RouteDetailSlugRequest): RouteDetailResponse = withContext(Dispatchers.IO) {
        httpClient.get(ConstantUrls.galmeliaV2LegacyUrl("route/slug/${request.routeSlug}")) {
            expectSuccess = true
        }.body<RouteDetailResponse>()
    }

    override suspend fun getRoutes(request: RouteRequest): RouteTrackPage = withContext(Dispatchers.IO) {
        // createMap yields nullable values, and a null field is left out of the form rather than
        // sent as empty text.
        val fields = request.createMap()
        httpClient.submitForm(
            ConstantUrls.galmeliaV2LegacyUrl("route/search"),
            parameters { fields.forEach { (name, value) -> if (value != null) append(name, value) } },
        ) {
            expectSuccess = true
        }.body<TripTrackPageDto>().toRouteTrackPage(userStorage)
    }

    /**
     * Liked pages keyed by the pair of query and page number, kept for the life of this instance;
     * nothing here removes entries. Every read and write synchronizes on the map because calls can
     * run on several IO threads at once.
     */
    private val likedPages = mutableMapOf<Pair<String, Int>, RoutePage>()

    override suspend fun getLikedTrips(request: LikedRequest, force: Boolean): RoutePage = withContext(Dispatchers.IO) {
        val key = request.query to request.page
        // A cached page is returned unless force is true. On a miss, or when force is true, the
        // page is fetched and stored, replacing any older entry. The lock covers only the map
        // access and not the request, so two concurrent misses for the same key both fetch, and
        // the page written last stays.
        synchronized(likedPages) { likedPages[key] }?.takeIf { !force }
            ?: httpClient.get(ConstantUrls.galmeliaV2LegacyUrl("route/liked")) {
                expectSuccess = true
                parameter("query", request.query)
                parameter("page", request.page)
            }.body<TripPageDto>().toRoutePage(userStorage).also { synchronized(likedPages) { likedPages[key] = it } }
    }

    override suspend fun getUserTrips(request: UserProfileRoutesRequest): RoutePage = withContext(Dispatchers.IO) {
        // Each field is one form-data part, its name quoted as the app's other multipart calls send it.
        val parts = request.createMap().map { (name, body) ->
            PartData.FormItem(Buffer().also(body::writeTo).readUtf8(), {}, headersOf(HttpHeaders.ContentDisposition, "form-data; name=\"$name\""))
        }
        httpClient.post(ConstantUrls.galmeliaV2LegacyUrl("route/user")) {
            expectSuccess = true
            setBody(MultiPartFormDataContent(parts))
        }.body<TripPageDto>().toRoutePage(userStorage)
    }

    /**
     * The body is a URL-encoded form. submitForm builds a POST, so the method is switched to PUT
     * inside the request block.
     */
    override suspend fun updateRoute(id: Int, name: String, description: String, activityId: Int, isPublic: Boolean) {
        withContext(Dispatchers.IO) {
            httpClient.submitForm(
                ConstantUrls.galmeliaV3Url("routes/$id"),
                parameters {
                    append("name", name)
                    append("description", description)
                    append("activity_id", activityId.toString())
                    // Visibility is sent as "1" or "0", matching the read side, where a public
                    // value of 1 means public.
                    append("public", if (isPublic) "1" else "0")
                },
            ) {
                method = HttpMethod.Put
                expectSuccess = true
            }
        }
    }

    override suspend fun deleteRoute(id: Int) {
        withContext(Dispatchers.IO) {
            // The response body is not read; the call counts as a success when expectSuccess
            // raises no exception.
            httpClient.delete(ConstantUrls.galmeliaV3Url("routes/$id")) { expectSuccess = true }
        }
    }
}
