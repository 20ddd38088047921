// Backend stand-in (not the real backend): the route finder at
// https://services.mapmaker.example/route-finder/route that routing.sdk.HttpRouteFinderSdk asks.
// It joins the asked points with straight segments (a point every ~100 m), and computes from them
// the distance, the duration at the profile's speed, the heights (the elevation stand-in's terrain)
// with ascent and descent, a turn instruction at each inner point and the predictions (v2 answers: the trace only, no
// instructions). Round trips
// are a triangle of the asked length set off along the asked heading.
package stubs.server

import kotlinx.serialization.json.JsonNull
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object RoutingEndpoints : Endpoints {

    private const val EARTH_RADIUS_M = 6_371_000.0

    class Point(val latitude: Double, val longitude: Double) {
        val altitude: Double get() = ElevationEndpoints.terrainHeight(latitude, longitude).toDouble()
        fun asJson() = listOf(latitude, longitude, altitude)
    }

    /** Metres per second on each profile (by its text value); 15 km/h for any other. */
    fun speed(profile: String): Double = when (profile) {
        "foot", "foot_fastest" -> 5.0
        "road_bike" -> 25.0
        "mtb_bike" -> 12.0
        "piste" -> 30.0
        else -> 15.0
    } / 3.6

    fun distance(a: Point, b: Point): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS_M * asin(sqrt(h))
    }

    /** Degrees clockwise from north, from a to b. */
    fun bearing(a: Point, b: Point): Double {
        val lat1 = Math.toRadians(a.latitude)
        val lat2 = Math.toRadians(b.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val y = sin(dLng) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
        return (Math.toDegrees(atan2(y, x)) + 360) % 360
    }

    /** The point [meters] away from [from] along [bearingDegrees]. */
    fun destination(from: Point, bearingDegrees: Double, meters: Double): Point {
        val angular = meters / EARTH_RADIUS_M
        val lat1 = Math.toRadians(from.latitude)
        val lng1 = Math.toRadians(from.longitude)
        val brng = Math.toRadians(bearingDegrees)
        val lat2 = asin(sin(lat1) * cos(angular) + cos(lat1) * sin(angular) * cos(brng))
        val lng2 = lng1 + atan2(sin(brng) * sin(angular) * cos(lat1), cos(angular) - sin(lat1) * sin(lat2))
        return Point(Math.toDegrees(lat2), Math.toDegrees(lng2))
    }

    /** The turn at a point where the way goes from bearing [inBearing] to [outBearing], or null for straight on. */
    fun turnType(inBearing: Double, outBearing: Double): String? {
        val delta = ((outBearing - inBearing + 540) % 360) - 180
        val side = if (delta < 0) "LEFT" else "RIGHT"
        val magnitude = kotlin.math.abs(delta)
        return when {
            magnitude < 20 -> null
            magnitude < 60 -> "TURN_SLIGHT_$side"
            magnitude < 120 -> "TURN_$side"
            else -> "TURN_SHARP_$side"
        }
    }

    /** The found route through [points] on [profile], as the v3 RoutingResultV3DTO JSON. */
    fun route(points: List<Point>, profile: String, withPredictions: Boolean, withInstructions: Boolean, v2: Boolean = false): Map<String, Any?> {
        val trace = mutableListOf(points.first())
        val cornerIndexes = mutableListOf<Int>()
        points.zipWithNext().forEach { (a, b) ->
            val steps = ceil(distance(a, b) / 100.0).toInt().coerceIn(1, 200)
            for (step in 1..steps) {
                val f = step.toDouble() / steps
                trace += Point(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f)
            }
            cornerIndexes += trace.lastIndex
        }
        val heights = trace.map { it.altitude }
        val meters = trace.zipWithNext().sumOf { (a, b) -> distance(a, b) }
        val seconds = meters / speed(profile)
        val ascend = heights.zipWithNext().sumOf { (a, b) -> (b - a).coerceAtLeast(0.0) }
        val descend = heights.zipWithNext().sumOf { (a, b) -> (a - b).coerceAtLeast(0.0) }

        val instructions = mutableListOf<Map<String, Any?>>()
        if (withInstructions) {
            cornerIndexes.dropLast(1).forEach { i ->
                val around = listOf(trace[i - 1], trace[i], trace[i + 1]).map { it.asJson() }
                val turn = turnType(bearing(trace[i - 1], trace[i]), bearing(trace[i], trace[i + 1]))
                instructions += if (turn == null) mapOf("type" to "continueOn", "points" to around, "name" to null)
                else mapOf("type" to "turn", "points" to around, "turn_type" to turn, "name" to null)
            }
            instructions += mapOf("type" to "finish", "position" to trace.last().asJson())
        }
        val km = meters / 1000
        val kcal = Math.round(300 * (seconds / 3600)).toDouble()
        val predictions = if (!withPredictions) null else mapOf(
            "carbonFootprintKg" to km * 0.15,
            "fuelSavingsZl" to km * 0.06 * 6.5,
            "burnedKcalPerHour" to kcal,
            "burnedPizzaPieces" to kcal / 105,
        )
        // v2 answers carry the trace as objects and no v3 instructions.
        if (v2) return mapOf(
            "trace" to trace.map { mapOf("latitude" to it.latitude, "longitude" to it.longitude, "altitude" to it.altitude) },
            "attributes" to mapOf("distance" to meters, "duration" to seconds, "ascend" to ascend, "descend" to descend),
            "instructions" to emptyList<Any>(),
            "predictions" to (predictions ?: JsonNull),
        )
        return mapOf(
            "trace" to trace.map { it.asJson() },
            "attributes" to mapOf("distance" to meters, "duration" to seconds, "ascend" to ascend, "descend" to descend),
            "instructions" to instructions,
            "predictions" to (predictions ?: JsonNull),
            "roadDescriptions" to JsonNull,
        )
    }

    private fun number(text: String?, name: String): Double =
        text?.trim()?.toDoubleOrNull() ?: halt(400, "Bad or missing $name")

    override fun register(routes: Routes) {
        routes.on("https://services.mapmaker.example/route-finder/") {
            get("route") { call ->
                val withPredictions = call.query("withPredictions") == "true"
                val withInstructions = call.query("withNavigationInstructions") != "false"
                if (call.query("algorithm") == "round_trip") {
                    val fields = (call.query("point") ?: halt(400, "No point")).split(',')
                    val start = Point(number(fields.getOrNull(0), "latitude"), number(fields.getOrNull(1), "longitude"))
                    val side = number(call.query("indicative_distance_km"), "indicative_distance_km") * 1000 / 3
                    val heading = number(call.query("heading"), "heading")
                    val first = destination(start, heading, side)
                    val second = destination(first, heading + 120, side)
                    val profile = call.query("type") ?: halt(400, "No type")
                    return@get json(toJson(mapOf(
                        "type" to profile,
                        "foundRoute" to route(listOf(start, first, second, start), profile, withPredictions, withInstructions),
                    )))
                }
                // v3 sends "point=lat,lng,ORIGIN,", v2 sends lat and lng pairs.
                val v2 = call.query["point"] == null
                val points = call.query["point"]?.map { raw ->
                    val fields = raw.split(',')
                    Point(number(fields.getOrNull(0), "latitude"), number(fields.getOrNull(1), "longitude"))
                } ?: (call.query["lat"].orEmpty()).zip(call.query["lng"].orEmpty()).map { (lat, lng) ->
                    Point(number(lat, "lat"), number(lng, "lng"))
                }
                if (points.size < 2) halt(400, "At least two points are needed")
                val profiles = call.query["type"].orEmpty()
                if (profiles.isEmpty()) halt(400, "No type")
                json(toJson(profiles.map { profile ->
                    mapOf("type" to profile, "foundRoute" to route(points, profile, withPredictions, withInstructions, v2))
                }))
            }
        }
    }
}
