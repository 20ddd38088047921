// Backend stand-in (not the real backend): the POI finder at
// https://services.poi-finder.example/poi-finder/pois/ that osmSearch.HttpOsmRepository asks. It
// holds a small set of places of its own and answers a query with those whose name holds every word
// of the text (or equals the asked name), within the asked area or distance of the asked location,
// nearest first. A blank text finds nothing. It also answers the app's search hints
// (https://www.app.example/v3/search/hints?query=...) with the same places whose name holds every
// word of the query, as place ("poi") hints.
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

object SearchEndpoints : Endpoints {

    class Poi(val id: String, val name: String, val category: String, val latitude: Double, val longitude: Double)

    val pois = listOf(
        Poi("1", "Morskie Oko", "lake", 49.1987, 20.0711),
        Poi("2", "Schronisko PTTK Morskie Oko", "shelter", 49.2013, 20.0719),
        Poi("3", "Kasprowy Wierch", "peak", 49.2318, 19.9817),
        Poi("4", "Giewont", "peak", 49.2509, 19.9338),
        Poi("5", "Dolina Kościeliska", "valley", 49.2600, 19.8660),
        Poi("6", "Rynek Główny", "square", 50.0617, 19.9373),
        Poi("7", "Wawel", "castle", 50.0540, 19.9354),
        Poi("8", "Schronisko na Hali Gąsienicowej", "shelter", 49.2440, 20.0050),
    )

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double) =
        RoutingEndpoints.distance(RoutingEndpoints.Point(lat1, lng1), RoutingEndpoints.Point(lat2, lng2)) / 1000

    private fun JsonObject.number(name: String) = (this[name] as? JsonPrimitive)?.doubleOrNull

    override fun register(routes: Routes) {
        routes.on("https://www.app.example/v3/") {
            get("search/hints") { call ->
                val words = (call.query("query") ?: "").lowercase().split(' ').filter { it.isNotBlank() }
                val found = pois.filter { poi -> words.isNotEmpty() && words.all { poi.name.lowercase().contains(it) } }
                json(toJson(found.map {
                    mapOf(
                        "type" to "poi",
                        "id" to it.id.toLong(),
                        "name" to it.name,
                        "subtitle" to it.category,
                        "thumbUrl" to "",
                        "position" to mapOf("latitude" to it.latitude, "longitude" to it.longitude),
                        "radius" to 1.0,
                        "locationSlug" to null,
                        "isRegion" to false,
                    )
                }))
            }
        }
        routes.on("https://services.poi-finder.example/poi-finder/") {
            post("pois") { call ->
                val query = call.jsonObject()
                val words = (query.string("text") ?: "").lowercase().split(' ').filter { it.isNotBlank() }
                val name = query.string("name")
                val location = query.obj("location")
                val lat = location?.number("latitude")
                val lng = location?.number("longitude")
                val maxDistance = query.number("maxDistance")
                val area = (query["searchArea"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.doubleOrNull }
                val matching = pois.filter { poi ->
                    if (name != null) poi.name == name
                    else words.isNotEmpty() && words.all { poi.name.lowercase().contains(it) }
                }.filter { poi ->
                    area == null || area.size != 4 ||
                        (poi.latitude in area[0]..area[2] && poi.longitude in area[1]..area[3])
                }
                val near = if (lat == null || lng == null || maxDistance == null || maxDistance <= 0) matching
                else matching.filter { distanceKm(lat, lng, it.latitude, it.longitude) <= maxDistance }
                val expand = (query["expandIfEmpty"] as? JsonPrimitive)?.booleanOrNull == true
                val found = (if (near.isEmpty() && expand) matching else near)
                    .sortedBy { if (lat == null || lng == null) 0.0 else distanceKm(lat, lng, it.latitude, it.longitude) }
                val limit = query.int("limit") ?: 0
                json(toJson((if (limit > 0) found.take(limit) else found).map {
                    mapOf(
                        "id" to it.id,
                        "name" to it.name,
                        "category" to it.category,
                        "position" to mapOf("latitude" to it.latitude, "longitude" to it.longitude),
                    )
                }))
            }
        }
    }
}
