// Backend stand-in (not the real backend): the map's trip search over the community routes that
// TripsEndpoints stores. POST https://www.app.example/v2/route/search takes the form fields the
// app's RouteRequest gives (query, page from 1, recomended, official, score, radius+lat+lon,
// distance_from/distance_to in km, activity, area "neLat,neLng,swLat,swLng", sort_by) and hands
// back ten matching routes a page with the pagination.
package stubs.server

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object RouteSearchEndpoints : Endpoints {

    private const val PAGE_SIZE = 10

    /** TripsEndpoints gives routes ids 1, 2, 3... in order and removes none. */
    private fun storedRoutes() = generateSequence(1) { it + 1 }.map(TripsEndpoints::route).takeWhile { it != null }.filterNotNull().toList()

    override fun register(routes: Routes) {
        routes.on("https://www.app.example/v2/") {
            post("route/search") { call ->
                val form = call.form()
                fun field(name: String) = form[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
                fun number(name: String) = field(name)?.toDoubleOrNull()
                val query = field("query")
                val area = field("area")?.split(",")?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 4 }
                val radius = number("radius")
                val center = number("lat")?.let { lat -> number("lon")?.let { lon -> lat to lon } }
                // The stand-in's routes are neither recommended nor official and have no score yet.
                val onlyFlagged = field("recomended") == "1" || field("official") == "1" || (number("score") ?: 0.0) > 0.0
                val found = storedRoutes().filter { route ->
                    !onlyFlagged &&
                        (query == null || route.name.contains(query, ignoreCase = true) || route.city?.contains(query, ignoreCase = true) == true) &&
                        (field("activity") == null || field("activity") == route.activityId.toString()) &&
                        route.distanceKm >= (number("distance_from") ?: 0.0) &&
                        route.distanceKm <= (number("distance_to") ?: Double.MAX_VALUE) &&
                        (area == null || (route.latitude in area[2]..area[0] && route.longitude in area[3]..area[1])) &&
                        (radius == null || center == null || kilometersBetween(center.first, center.second, route.latitude, route.longitude) <= radius)
                }.let { list ->
                    when (field("sort_by")) {
                        "add_date_desc" -> list.sortedByDescending { it.modifiedMillis }
                        "add_date_asc" -> list.sortedBy { it.modifiedMillis }
                        "distance_desc" -> list.sortedByDescending { it.distanceKm }
                        "distance_asc" -> list.sortedBy { it.distanceKm }
                        else -> list
                    }
                }
                val page = field("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                json(
                    jsonOf(
                        "pagination" to jsonOf(
                            "currentPage" to page,
                            "pageCount" to (found.size + PAGE_SIZE - 1) / PAGE_SIZE,
                            "itemCountPerPage" to PAGE_SIZE,
                            "totalItemCount" to found.size,
                        ),
                        "routes" to found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map(::routeJson),
                    )
                )
            }
        }
    }

    /** A route as the app's RouteTrackDto reads it. */
    private fun routeJson(route: TripsEndpoints.Route) = jsonOf(
        "id" to route.id,
        "activity_id" to route.activityId,
        "name" to route.name,
        "slug" to route.name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-'),
        "score" to 0.0,
        "recommended" to 0,
        "is_official" to 0,
        "thumb_id" to null,
        "distance" to route.distanceKm,
        "duration" to route.durationSeconds,
        "latitude" to route.latitude,
        "longitude" to route.longitude,
        "city" to route.city,
        "modification_date" to route.modifiedMillis,
        "track" to null,
        "owner" to route.ownerId,
    )

    private fun kilometersBetween(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }
}
