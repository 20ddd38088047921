// Backend stand-in (not the real backend): the community routes that the app's trips lists show.
// GET https://www.app.example/v2/route/home (ConstantUrls.galmeliaV2LegacyUrl("route/home")) hands
// back the stored routes, nearest first when lat/lng are given. Routes enter the store through
// [TripsEndpoints.publish] (a test's own call, or another part's endpoint that publishes a route).
// GET route/{id} (or route/slug/{slug}) hands back one stored route as {"route": ...} with its track. Likes (https://services.example/api/routes/{id}/likes):
// each signed-in account has one vote a route (PUT value 1 like, 0 dislike; DELETE takes it back),
// and GET gives the route's counts with the caller's own choice. GET route/liked?query=&page= (page from 0)
// hands back, ten a page, the stored routes the signed-in caller liked whose names hold the query;
// POST route/user (form: token, user, page from 1, query) the routes that user added, newest first.
// Contests (https://services.backend.example/app/contests...): GET contests/count counts the open ones,
// GET contests?candidateId= lists them with that route's state in each, POST
// contests/{id}/candidates/{routeId} enters the caller's own route. Contests open through [openContest]; each
// contest's picture (imageUrl) is served at https://www.photos.example/contest/{id}.jpg.
package stubs.server

import kotlinx.serialization.json.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object TripsEndpoints : Endpoints {

    class Route(
        val id: Int,
        val ownerId: Int,
        var name: String,
        var activityId: Int,
        val latitude: Double,
        val longitude: Double,
        val distanceKm: Double,
        val durationSeconds: Long,
        val city: String?,
        val modifiedMillis: Long,
        /** latitude, longitude, altitude (more values a point may carry are not read) */
        val track: List<List<Double>> = emptyList(),
        var description: String = "",
    )

    private const val HOME_ROUTE_COUNT = 10
    private const val PAGE_SIZE = 10
    private val routes = mutableListOf<Route>()

    /** route id -> account id -> 1 (like) or 0 (dislike). */
    private val votes = mutableMapOf<Int, MutableMap<Int, Int>>()

    /** Stores a published route and gives it the next id. */
    @Synchronized
    fun publish(
        ownerId: Int,
        name: String,
        activityId: Int,
        latitude: Double,
        longitude: Double,
        distanceKm: Double,
        durationSeconds: Long,
        city: String? = null,
        track: List<List<Double>> = emptyList(),
        description: String = "",
    ): Route = Route(
        id = (routes.maxOfOrNull { it.id } ?: 0) + 1,
        ownerId = ownerId,
        name = name,
        activityId = activityId,
        latitude = latitude,
        longitude = longitude,
        distanceKm = distanceKm,
        durationSeconds = durationSeconds,
        city = city,
        modifiedMillis = System.currentTimeMillis(),
        track = track,
        description = description,
    ).also { routes += it }

    @Synchronized
    fun route(id: Int): Route? = routes.find { it.id == id }

    @Synchronized
    fun remove(id: Int) = routes.removeIf { it.id == id }

    class Contest(val id: Int, val title: String, val candidates: MutableSet<Int> = mutableSetOf())

    private val contests = mutableListOf<Contest>()

    /** Opens a contest that routes can be entered into (a test's own call: the app has no way to open one). */
    @Synchronized
    fun openContest(title: String): Contest = Contest(contests.size + 1, title).also { contests += it }

    override fun register(routes: Routes) {
        routes.on("https://www.app.example/v2/") {
            get("route/home") { call ->
                val lat = call.query("lat")?.toDoubleOrNull()
                val lng = call.query("lng")?.toDoubleOrNull()
                val stored = synchronized(this@TripsEndpoints) { this@TripsEndpoints.routes.toList() }
                val chosen = if (lat != null && lng != null) {
                    stored.sortedBy { kilometersBetween(lat, lng, it.latitude, it.longitude) }
                } else {
                    stored.sortedByDescending { it.modifiedMillis }
                }
                json(jsonOf("routes" to chosen.take(HOME_ROUTE_COUNT).map(::headerJson)))
            }
            get("route/liked") { call ->
                val accountId = call.requireSession().accountId
                val query = call.query("query").orEmpty()
                val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
                val liked = synchronized(this@TripsEndpoints) {
                    this@TripsEndpoints.routes.filter { votes[it.id]?.get(accountId) == 1 && it.name.contains(query, ignoreCase = true) }
                }
                json(pageJson(liked, page))
            }
            post("route/user") { call ->
                val form = call.multipart().associate { it.name to it.text }
                StubServer.accounts.session(form["token"].orEmpty()) ?: halt(401, "Invalid token")
                val owner = StubServer.accounts.byLogin(form["user"].orEmpty()) ?: halt(404, "No such user")
                val query = form["query"].orEmpty()
                val page = (form["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val added = synchronized(this@TripsEndpoints) {
                    this@TripsEndpoints.routes.filter { it.ownerId == owner.id && it.name.contains(query, ignoreCase = true) }
                }.sortedByDescending { it.modifiedMillis }
                json(pageJson(added, page - 1))
            }
            get("route/{id}") { call ->
                json(jsonOf("route" to detailJson(route(call.pathParam("id").toIntOrNull() ?: -1) ?: halt(404, "No such route"))))
            }
            get("route/slug/{slug}") { call ->
                val route = synchronized(this@TripsEndpoints) { this@TripsEndpoints.routes.find { slugOf(it) == call.pathParam("slug") } }
                json(jsonOf("route" to detailJson(route ?: halt(404, "No such route"))))
            }
        }
        routes.on("https://services.backend.example/app/") {
            get("contests/count") { json(jsonOf("publicCount" to synchronized(this@TripsEndpoints) { contests.size })) }
            get("contests") { call -> json(contestsJson(call, call.query("candidateId")?.toIntOrNull() ?: halt(400, "candidateId missing"))) }
            post("contests/{id}/candidates/{routeId}") { call ->
                val accountId = call.requireSession().accountId
                val route = route(call.pathParam("routeId").toIntOrNull() ?: -1) ?: halt(404, "No such route")
                if (route.ownerId != accountId) halt(403, "Not your route")
                synchronized(this@TripsEndpoints) {
                    val contest = contests.find { it.id.toString() == call.pathParam("id") } ?: halt(404, "No such contest")
                    contest.candidates += route.id
                }
                json(contestsJson(call, route.id))
            }
        }
        routes.on("https://www.photos.example/") {
            get("contest/{file}") { call ->
                call.pathParam("file").removeSuffix(".jpg").toIntOrNull()?.takeIf { id -> synchronized(this@TripsEndpoints) { contests.any { it.id == id } } }
                    ?: halt(404, "No such contest picture")
                Reply(200, contestPhoto(), "image/jpeg")
            }
        }
        routes.on("https://services.example/api/") {
            get("routes/{id}/likes") { call -> json(likeStatus(call, votedRoute(call))) }
            put("routes/{id}/likes") { call ->
                val routeId = votedRoute(call)
                val value = call.jsonObject().int("value")?.takeIf { it == 0 || it == 1 } ?: halt(400, "value must be 0 or 1")
                synchronized(this@TripsEndpoints) { votes.getOrPut(routeId) { mutableMapOf() }[call.requireSession().accountId] = value }
                noContent()
            }
            delete("routes/{id}/likes") { call ->
                val routeId = votedRoute(call)
                synchronized(this@TripsEndpoints) { votes[routeId]?.remove(call.requireSession().accountId) }
                noContent()
            }
        }
    }

    /** Page [page] (from 0) of [routes], ten a page, with the pagination the app's list pages read. */
    private fun pageJson(routes: List<Route>, page: Int) = jsonOf(
        "pagination" to jsonOf(
            "currentPage" to page + 1,
            "pageCount" to (routes.size + PAGE_SIZE - 1) / PAGE_SIZE,
            "itemCountPerPage" to PAGE_SIZE,
            "totalItemCount" to routes.size,
        ),
        "routes" to routes.drop(page * PAGE_SIZE).take(PAGE_SIZE).map(::listedJson),
    )

    /** The open contests, each with the state of route [candidateId] in it for the caller. */
    @Synchronized
    private fun contestsJson(call: Call, candidateId: Int): JsonObject {
        val ownRoute = route(candidateId)?.ownerId?.let { it == call.session()?.accountId } == true
        return jsonOf("contests" to contests.map {
            jsonOf(
                "id" to it.id,
                "title" to it.title,
                "imageUrl" to "https://www.photos.example/contest/${it.id}.jpg",
                "text" to it.title,
                "detailUrl" to "https://www.app.example/contest/${it.id}",
                "availability" to when {
                    candidateId in it.candidates -> "SUBMITTED"
                    ownRoute -> "CAN_SUBMIT"
                    else -> "CANNOT_SUBMIT"
                },
            )
        })
    }

    /** A contest's picture (drawn here): a green ridge under a blue sky. */
    private fun contestPhoto(): ByteArray {
        val image = java.awt.image.BufferedImage(640, 240, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 640) for (y in 0 until 240) image.setRGB(x, y, if (y > 150 + 40 * sin(x / 90.0)) 0x388E3C else 0x90CAF9)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    private fun votedRoute(call: Call): Int {
        call.requireSession()
        return call.pathParam("id").toIntOrNull()?.takeIf { route(it) != null } ?: halt(404, "No such route")
    }

    @Synchronized
    private fun likeStatus(call: Call, routeId: Int) = votes[routeId].orEmpty().let { routeVotes ->
        jsonOf(
            "likeCount" to routeVotes.values.count { it == 1 },
            "dislikeCount" to routeVotes.values.count { it == 0 },
            "userChoice" to when (routeVotes[call.requireSession().accountId]) {
                1 -> "LIKED"
                0 -> "DISLIKED"
                else -> "NONE"
            },
        )
    }

    /** A route as the app's paged route lists (v2 headers) read it. */
    /** The fields every route list of the app reads, then the ones a given reader adds. */
    private fun routeJson(route: Route, vararg extra: Pair<String, Any?>) = jsonOf(
        "id" to route.id,
        "activity_id" to route.activityId,
        "name" to route.name,
        "slug" to slugOf(route),
        "score" to 0.0,
        "recommended" to 0,
        "thumb_id" to null,
        "distance" to route.distanceKm,
        "duration" to route.durationSeconds,
        "latitude" to route.latitude,
        "longitude" to route.longitude,
        *extra,
    )

    private fun slugOf(route: Route) = route.name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

    /** A route's detail (ApiRoute's form): the owner, no way points (none are stored) and the track as "lat,lng" pairs. */
    private fun detailJson(route: Route) = routeJson(
        route,
        "description" to route.description,
        "rating" to 0.0,
        "is_official" to 0,
        "country" to null,
        "province" to null,
        "city" to route.city,
        "public" to 1,
        "level" to null,
        "user" to StubServer.accounts.byId(route.ownerId).let { jsonOf("id" to route.ownerId, "login" to it?.login.orEmpty(), "name" to null) },
        "add_date" to route.modifiedMillis,
        "create_date" to route.modifiedMillis,
        "modification_date" to route.modifiedMillis,
        "speed_avg" to null,
        "waypoints" to emptyList<Any>(),
        "track" to jsonOf(
            "points" to route.track.joinToString(" ") { "${it[0]},${it[1]}" },
            "elevation" to route.track.joinToString(" ") { (it.getOrNull(2) ?: 0.0).toString() },
        ),
    )

    private fun listedJson(route: Route) = routeJson(
        route,
        "city" to route.city,
        "modification_date" to route.modifiedMillis,
        "user" to jsonOf("id" to route.ownerId),
    )

    /** A route header with the fields both of the app's home route readers take. */
    private fun headerJson(route: Route) = routeJson(
        route,
        "modificationDate" to route.modifiedMillis,
        "isOfficialTrail" to false,
        "is_official" to 0,
        "location" to route.city,
        "owner" to route.ownerId,
    )

    private fun kilometersBetween(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }
}
