// Backend stand-in (not the real backend): the recorded tracks the app sends (RecordTrackApi,
// https://www.backend.example/v2/). route/add stores a signed-in user's track and its points,
// waypoint/add its places (or, when route_id names no track of the caller but the caller's own
// trip, a place the add-place screen adds to that trip), route/commit closes the track and hands it
// on as a trip (TripsEndpoints, so GET route/{id} and the trips lists give it back), route/publish sets its visibility.
// Answers are the v2 form: {"status": "OK", ...} or {"status": "ERROR", "message", "fields"}.
package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

object RecordTrackEndpoints : Endpoints {

    class Waypoint(val name: String, val categoryId: Int, val latitude: Double, val longitude: Double, val description: String, val photo: ByteArray?)

    class Track(
        val id: Int,
        val ownerId: Int,
        val name: String,
        val activityId: Int,
        val distanceMeters: Double,
        val durationSeconds: Long,
        /** latitude, longitude, altitude, time in ms */
        val points: List<List<Double>>,
        var isPublic: Boolean,
        val waypoints: MutableList<Waypoint> = mutableListOf(),
        var tripId: Int? = null,
        val description: String = "",
    )

    private val tracks = mutableListOf<Track>()

    /** Places added to a published trip, by trip id. */
    private val tripWaypoints = mutableMapOf<Int, MutableList<Waypoint>>()

    @Synchronized
    fun tripWaypoints(tripId: Int): List<Waypoint> = tripWaypoints[tripId].orEmpty().toList()

    /** The tracks the app sent, in order. */
    @Synchronized
    fun tracks(): List<Track> = tracks.toList()

    override fun register(routes: Routes) {
        routes.on("https://www.backend.example/v2/") {
            post("route/add") { call ->
                val ownerId = call.requireSession().accountId
                val form = call.multipart().associate { it.name to it.text }
                val missing = listOf("name", "device_id", "track", "distance", "duration").filter { form[it].isNullOrBlank() }
                if (missing.isNotEmpty()) return@post failure("Invalid track", missing)
                val points = try {
                    Json.parseToJsonElement(form.getValue("track")).jsonArray.map { point -> point.jsonArray.map { it.jsonPrimitive.double } }
                } catch (e: Exception) {
                    return@post failure("Invalid track", listOf("track"))
                }
                if (points.size < 2) return@post failure("Track too short", listOf("track"))
                val track = synchronized(this@RecordTrackEndpoints) {
                    Track(
                        id = (tracks.maxOfOrNull { it.id } ?: 0) + 1,
                        ownerId = ownerId,
                        name = form.getValue("name"),
                        activityId = form["activity_id"]?.toIntOrNull() ?: 0,
                        distanceMeters = form.getValue("distance").toDouble(),
                        durationSeconds = form.getValue("duration").toLong(),
                        points = points,
                        isPublic = form["public"] == "1",
                        description = form["description"].orEmpty(),
                    ).also { tracks += it }
                }
                ok("route_id" to track.id)
            }
            post("waypoint/add") { call ->
                val parts = call.multipart()
                val form = parts.filter { it.fileName == null }.associate { it.name to it.text }
                val routeId = form["route_id"]?.toIntOrNull() ?: -1
                val waypoints = ownTrackOrNull(call, routeId)?.waypoints ?: ownTripWaypoints(call, routeId)
                val missing = listOf("name", "latitude", "longitude").filter { form[it].isNullOrBlank() }
                if (missing.isNotEmpty()) return@post failure("Invalid waypoint", missing)
                val waypoint = Waypoint(
                    name = form.getValue("name"),
                    categoryId = form["category_id"]?.toIntOrNull() ?: 0,
                    latitude = form.getValue("latitude").toDouble(),
                    longitude = form.getValue("longitude").toDouble(),
                    description = form["description"].orEmpty(),
                    photo = parts.find { it.fileName != null }?.bytes,
                )
                val index = synchronized(this@RecordTrackEndpoints) { waypoints += waypoint; waypoints.size }
                ok("waypoint_id" to routeId * 1000 + index)
            }
            post("route/commit") { call ->
                val form = call.multipart().associate { it.name to it.text }
                val track = ownTrack(call, form["route_id"])
                val tripId = synchronized(this@RecordTrackEndpoints) {
                    track.tripId ?: TripsEndpoints.publish(
                        ownerId = track.ownerId,
                        name = track.name,
                        activityId = track.activityId,
                        latitude = track.points.first()[0],
                        longitude = track.points.first()[1],
                        distanceKm = track.distanceMeters / 1000,
                        durationSeconds = track.durationSeconds,
                        track = track.points,
                        description = track.description,
                    ).id.also { track.tripId = it }
                }
                ok("route_id" to tripId, "public" to if (track.isPublic) 1 else 0)
            }
            post("route/publish") { call ->
                val form = call.multipart().associate { it.name to it.text }
                val track = synchronized(this@RecordTrackEndpoints) {
                    tracks.find { it.tripId == form["route_id"]?.toIntOrNull() && it.ownerId == call.requireSession().accountId }
                } ?: return@post failure("No such route", listOf("route_id"))
                track.isPublic = form["public"] == "1"
                ok("public" to if (track.isPublic) 1 else 0)
            }
        }
    }

    private fun ownTrack(call: Call, routeId: String?): Track =
        ownTrackOrNull(call, routeId?.toIntOrNull() ?: -1) ?: halt(404, "No such route")

    private fun ownTrackOrNull(call: Call, routeId: Int): Track? {
        val accountId = call.requireSession().accountId
        return synchronized(this) { tracks.find { it.id == routeId && it.ownerId == accountId } }
    }

    private fun ownTripWaypoints(call: Call, tripId: Int): MutableList<Waypoint> {
        val trip = TripsEndpoints.route(tripId)?.takeIf { it.ownerId == call.requireSession().accountId } ?: halt(404, "No such route")
        return synchronized(this) { tripWaypoints.getOrPut(trip.id) { mutableListOf() } }
    }

    private fun ok(vararg pairs: Pair<String, Any?>) = json(jsonOf("status" to "OK", *pairs))

    private fun failure(message: String, fields: List<String>) = json(
        jsonOf("status" to "ERROR", "message" to message, "fields" to jsonOf(*fields.map { it to listOf("required") }.toTypedArray())),
    )
}
