// Backend stand-in (not the real backend): my map, as the app's synchronize and refresh networking
// calls it on ConstantUrls.serviceUrl (https://services.backend.example/app/): myMap/commands applies
// each posted command to the signed-in user's stored maps, points and tags and answers with the map
// as stored (the phone's active map that the request's metadata names, else the map the commands acted on); myMap/refresh answers with the active map as stored. Both answers hand the phone the
// routes published through TripsEndpoints that the map connects and the phone has not saved yet
// (and name the saved ones no map connects any more), and name the places and planned routes the
// phone still saves that were removed from a map and that no map holds now. Community-route likes on
// https://services.example/api/routes/{id}/likes keep each user's vote. Field names follow the
// app's command and DTO classes; everything is kept in memory for the life of the JVM.
package stubs.server

import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

object MyMapEndpoints : Endpoints {

    /**
     * One user's maps (by id), points and tags (by id, as the app's DTOs), the active map, and the ids of
     * the points and planned routes removed from a map.
     */
    class Owner {
        val maps = linkedMapOf<String, MutableMap<String, JsonElement>>()
        val points = linkedMapOf<String, JsonObject>()
        val tags = linkedMapOf<String, JsonObject>()
        var activeMapId: String? = null
        val removed = mutableSetOf<String>()
    }

    private val owners = mutableMapOf<Int, Owner>()

    /** A held refresh: [built] counts down once its answer is built; the answer goes out on [release]. */
    class Hold {
        val built = CountDownLatch(1)
        val release = CountDownLatch(1)
    }

    private val held = AtomicReference<Hold?>()

    /**
     * A test's own call, so an answer built before a change can reach the phone after it: the next
     * myMap/refresh builds its answer, then waits (30 s at most) until the test releases it. Unless a
     * test holds one, every refresh is answered at once.
     */
    fun holdNextRefresh() = Hold().also { held.set(it) }

    /** route id -> (account id -> 1 like, 0 dislike) */
    private val votes = mutableMapOf<String, MutableMap<Int, Int>>()

    fun owner(accountId: Int): Owner = synchronized(owners) { owners.getOrPut(accountId) { Owner() } }

    override fun register(routes: Routes) {
        routes.on("https://services.backend.example/app/") {
            post("myMap/commands") { call ->
                val owner = owner(call.requireSession().accountId)
                val body = call.jsonObject()
                synchronized(owner) {
                    val activeOnPhone = (body["metadata"] as? JsonObject)?.string("id")
                    var touched = activeOnPhone ?: owner.activeMapId
                    val commands = body["commands"] as? JsonArray ?: halt(400, "No commands")
                    commands.forEach { command ->
                        val mapId = owner.apply(command as? JsonObject ?: halt(400, "A command is not an object"), touched)
                        if (mapId != null && activeOnPhone == null) touched = mapId
                    }
                    json(owner.answer(touched ?: owner.newMap(now()), body))
                }
            }
            post("myMap/refresh") { call ->
                val owner = owner(call.requireSession().accountId)
                val body = call.jsonObject()
                val answer = synchronized(owner) { owner.answer(owner.activeMapId ?: owner.newMap(now()), body) }
                held.getAndSet(null)?.run { built.countDown(); release.await(30, TimeUnit.SECONDS) }
                json(answer)
            }
        }
        routes.on("https://services.example/api/") {
            get("routes/{id}/likes") { call ->
                val accountId = call.requireSession().accountId
                val routeVotes = synchronized(votes) { votes[call.pathParam("id")]?.toMap().orEmpty() }
                val choice = when (routeVotes[accountId]) {
                    1 -> "LIKED"
                    0 -> "DISLIKED"
                    else -> "NONE"
                }
                json(jsonOf("likeCount" to routeVotes.values.count { it == 1 }, "dislikeCount" to routeVotes.values.count { it == 0 }, "userChoice" to choice))
            }
            put("routes/{id}/likes") { call ->
                val accountId = call.requireSession().accountId
                val value = call.jsonObject().int("value")?.takeIf { it == 0 || it == 1 } ?: halt(422, "value must be 0 or 1")
                synchronized(votes) { votes.getOrPut(call.pathParam("id")) { mutableMapOf() }[accountId] = value }
                json(jsonOf())
            }
            delete("routes/{id}/likes") { call ->
                val accountId = call.requireSession().accountId
                synchronized(votes) { votes[call.pathParam("id")]?.remove(accountId) }
                json(jsonOf())
            }
        }
    }

    private fun now() = java.time.Instant.now().toString()

    private fun Owner.newMap(at: String, id: String = UUID.randomUUID().toString()): String {
        maps[id] = mutableMapOf(
            "id" to JsonPrimitive(id), "name" to JsonPrimitive(""), "description" to JsonNull,
            "connectedCommunityRoutes" to JsonArray(emptyList()), "connectedPlannedRoutes" to JsonArray(emptyList()),
            "connectedPoints" to JsonArray(emptyList()), "updatedAt" to JsonPrimitive(at), "archived" to JsonPrimitive(false),
        )
        if (activeMapId == null) activeMapId = id
        return id
    }

    private fun Owner.map(id: String?, at: String): Pair<String, MutableMap<String, JsonElement>> {
        val mapId = if (id != null && id in maps) id else newMap(at, id ?: UUID.randomUUID().toString())
        return mapId to maps.getValue(mapId)
    }

    private fun MutableMap<String, JsonElement>.ids(key: String): List<JsonElement> = (this[key] as? JsonArray).orEmpty()

    private fun MutableMap<String, JsonElement>.update(key: String, change: (List<JsonElement>) -> List<JsonElement>) {
        this[key] = JsonArray(change(ids(key)))
    }

    /** Applies one command; gives the id of the map a map command acted on. */
    private fun Owner.apply(command: JsonObject, touchedMap: String?): String? {
        val at = command.string("timestamp") ?: now()
        val type = command.string("type") ?: halt(400, "A command has no type")
        when (type) {
            "addTag" -> (command["tag"] as? JsonObject)?.let { tag -> tags[tag.string("id") ?: halt(400, "Tag without id")] = tag }
            "removeTag" -> tags.remove(command.string("tagId"))
            "addMap" -> map(command.string("id"), at).second.apply {
                this["name"] = command["name"] ?: JsonPrimitive("")
                this["description"] = command["description"] ?: JsonNull
            }
            "removeMap" -> {
                maps.remove(command.string("id"))
                if (activeMapId == command.string("id")) activeMapId = maps.keys.firstOrNull()
            }
            "archiveMap", "restoreMap" -> maps[command.string("id")]?.set("archived", JsonPrimitive(type == "archiveMap"))
            "changeActiveMap" -> command.string("id")?.takeIf { it in maps }?.let { activeMapId = it }
            "movePoints", "movePlannedRoutes", "moveCommunityRoutes" -> {
                val key = mapOf("movePoints" to "connectedPoints", "movePlannedRoutes" to "connectedPlannedRoutes").getOrDefault(type, "connectedCommunityRoutes")
                val moved = command[mapOf("movePoints" to "points", "movePlannedRoutes" to "plannedRoutes").getOrDefault(type, "communityRoutes")]?.jsonArray.orEmpty()
                val source = maps[command.string("source")] ?: return null
                val target = maps[command.string("target")] ?: return null
                val movedItems = source.ids(key).filter { item -> moved.any { it == item || (item as? JsonObject)?.get("id") == it } }
                source.update(key) { it - movedItems.toSet() }
                target.update(key) { it + movedItems }
            }
            else -> return applyToMap(command, type, touchedMap, at)
        }
        return null
    }

    private fun Owner.applyToMap(command: JsonObject, type: String, touchedMap: String?, at: String): String {
        val (mapId, map) = map(command.string("id") ?: touchedMap, at)
        when (type) {
            "myMapInitialized" -> map.update("connectedCommunityRoutes") { it + command["initiallyConnected"]?.jsonArray.orEmpty() }
            "addMyMapPoint" -> {
                val proposal = command["proposal"] as? JsonObject ?: halt(400, "No proposal")
                val id = proposal.string("id") ?: halt(400, "Point without id")
                points[id] = JsonObject(
                    mapOf(
                        "id" to JsonPrimitive(id), "name" to (proposal["name"] ?: JsonPrimitive("")),
                        "description" to (proposal["description"] ?: JsonPrimitive("")),
                        "createdAt" to (proposal["createdAt"]?.takeIf { it != JsonNull } ?: JsonPrimitive(at)), "updatedAt" to JsonPrimitive(at),
                        "position" to (proposal["position"] ?: halt(400, "Point without position")), "icon" to (proposal["icon"] ?: JsonNull),
                        "tags" to (proposal["tags"] ?: JsonArray(emptyList())), "photos" to JsonArray(emptyList()),
                    )
                )
                map.update("connectedPoints") { it + JsonPrimitive(id) }
            }
            "editMyMapPoint" -> {
                val proposal = command["proposal"] as? JsonObject ?: halt(400, "No proposal")
                val id = proposal.string("id")
                val stored = points[id] ?: halt(404, "No point $id")
                val removed = proposal["tagsToRemove"]?.jsonArray.orEmpty().toSet()
                val tagsNow = stored["tags"]?.jsonArray.orEmpty().filterNot { it in removed } + proposal["tagsToAdd"]?.jsonArray.orEmpty()
                points[id!!] = JsonObject(
                    stored + listOf("name", "description", "position", "icon").mapNotNull { key -> proposal[key]?.let { key to it } } +
                        mapOf("tags" to JsonArray(tagsNow.distinct()), "updatedAt" to JsonPrimitive(at))
                )
            }
            "removeMyMapPoint" -> {
                points.remove(command.string("pointId"))
                command.string("pointId")?.let { removed += it }
                map.update("connectedPoints") { it - command["pointId"]!! }
            }
            "addPlannedRoute" -> (command["plannedRouteProposal"] as? JsonObject)?.get("id")?.let { id -> map.update("connectedPlannedRoutes") { it + id } }
            "removePlannedRoute" -> {
                map.update("connectedPlannedRoutes") { it - command["routeId"]!! }
                command.string("routeId")?.let { removed += it }
            }
            "connectCommunityRoute" -> (command["connection"] as? JsonObject)?.let { connection ->
                map.update("connectedCommunityRoutes") { routes -> routes.filterNot { (it as JsonObject)["id"] == connection["id"] } + connection }
            }
            "disconnectCommunityRoute" -> map.update("connectedCommunityRoutes") { routes -> routes.filterNot { (it as JsonObject)["id"] == command["routeId"] } }
            "updateCommunityRoutePreferences" -> map.update("connectedCommunityRoutes") { routes ->
                routes.map { route -> if ((route as JsonObject)["id"] == command["routeId"]) JsonObject(route + ("attributes" to command["preferences"]!!)) else route }
            }
            "modifyMapAttributes" -> (command["attributes"] as? JsonObject)?.let { attributes ->
                attributes.string("name")?.let { map["name"] = JsonPrimitive(it) }
                attributes.string("description")?.let { map["description"] = JsonPrimitive(it) }
            }
            "updatePlannedRoutePreferences" -> Unit
            else -> halt(400, "Unknown command $type")
        }
        map["updatedAt"] = JsonPrimitive(at)
        return mapId
    }

    /**
     * The app's MapSynchronizeResult.Success.NewMap: the map as stored, its points and all tags, the
     * published routes connected to the map that the phone has not saved (the [request]'s
     * savedRoutesMetadata), and the phone's saved routes that no map of the owner connects any more.
     * The places and planned routes the phone saves (savedPointsMetadata, savedRoutesMetadata) that
     * were removed from a map and that no map holds now are to be removed: an answer built before the
     * removal may have put them back.
     */
    private fun Owner.answer(mapId: String, request: JsonObject): JsonObject {
        val map = maps.getValue(mapId)
        val pointIds = map.ids("connectedPoints").map { it.jsonPrimitive.content }
        val saved = request.obj("savedRoutesMetadata")
        val savedRoutes = saved?.obj("savedCommunityRoutes")?.keys.orEmpty()
        val inMaps = maps.values.flatMap { it.ids("connectedPoints") + it.ids("connectedPlannedRoutes") }.map { it.jsonPrimitive.content }.toSet()
        val toRemove = { savedIds: JsonObject? -> JsonArray(savedIds?.keys.orEmpty().filter { it in removed && it !in inMaps }.map(::JsonPrimitive)) }
        val connected = maps.values.flatMap { it.ids("connectedCommunityRoutes") }.mapNotNull { (it as? JsonObject)?.string("id") }.toSet()
        val toSave = map.ids("connectedCommunityRoutes").mapNotNull { (it as? JsonObject)?.string("id") }.filter { it !in savedRoutes }
            .mapNotNull { id -> id.toIntOrNull()?.let(TripsEndpoints::route)?.let(::communityRouteJson) }
        return jsonOf(
            "type" to "updatedMap",
            "myMap" to JsonObject(
                mapOf(
                    "id" to map.getValue("id"), "name" to map.getValue("name"), "description" to map.getValue("description"),
                    "connectedCommunityRoutes" to map.getValue("connectedCommunityRoutes"),
                    "communityRoutesToSave" to JsonArray(toSave), "communityRoutesToRemove" to JsonArray(savedRoutes.filter { it !in connected }.map { JsonPrimitive(it.toLong()) }),
                    "connectedPlannedRoutes" to map.getValue("connectedPlannedRoutes"),
                    "connectedPlannedRoutesToSave" to JsonArray(emptyList()), "connectedPlannedRoutesToRemove" to toRemove(saved?.obj("savedPlannedRoutes")),
                    "pointsToSave" to JsonArray(pointIds.mapNotNull { points[it] }), "pointsToRemove" to toRemove(request.obj("savedPointsMetadata")?.obj("savedPoints")),
                    "updatedAt" to map.getValue("updatedAt"), "archived" to map.getValue("archived"),
                )
            ),
            "tagsDiff" to jsonOf("tagsToSave" to JsonArray(tags.values.toList()), "tagsToRemove" to JsonArray(emptyList())),
        )
    }

    /** A published route (TripsEndpoints) as the app's CommunityRouteDetailDTO: its track is the trace. */
    private fun communityRouteJson(route: TripsEndpoints.Route): JsonObject {
        val at = java.time.Instant.ofEpochMilli(route.modifiedMillis).toString()
        return jsonOf(
            "id" to route.id, "categoryId" to route.activityId, "name" to route.name,
            "slug" to route.name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-'),
            "description" to null, "tripDate" to null, "createdAt" to at, "updatedAt" to at,
            "user" to jsonOf("id" to route.ownerId, "login" to StubServer.accounts.byId(route.ownerId)?.login.orEmpty(), "name" to null),
            "level" to null, "attributes" to jsonOf("distance" to route.distanceKm * 1000, "duration" to route.durationSeconds),
            "score" to jsonOf("rawValue" to 0.0), "trace" to route.track, "waypoints" to emptyList<Any>(),
            "isRecommended" to false, "isPublic" to true, "isLoop" to false, "isOfficialTrail" to false, "source" to "ANDROID",
            "tags" to "", "location" to route.city.orEmpty(), "thumbId" to null, "video" to null,
        )
    }
}
