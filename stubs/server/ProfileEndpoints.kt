// Backend stand-in (not the real backend): users' public profiles and the signed-in user's
// followed users (users/profiles/{id}, users/followee), kept in memory; a user's published trips
// (route/user/{login}) from the trips the trips stand-in keeps.
package stubs.server

import java.time.Instant
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

object ProfileEndpoints : Endpoints {

    /** Follower account id -> the account ids it follows. */
    private val followees = mutableMapOf<Int, MutableSet<Int>>()

    private const val TRIPS_PAGE_SIZE = 10

    override fun register(routes: Routes) {
        routes.on("https://www.app.example/v2/") {
            get("route/user/{login}") { call ->
                val owner = StubServer.accounts.byLogin(call.pathParam("login")) ?: halt(404, "No such user")
                val query = call.query("query").orEmpty()
                val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
                val trips = generateSequence(1) { it + 1 }.map { TripsEndpoints.route(it) }.takeWhile { it != null }
                    .filterNotNull().filter { it.ownerId == owner.id && it.name.contains(query, ignoreCase = true) }.toList()
                json(
                    jsonOf(
                        "pagination" to jsonOf(
                            "currentPage" to page + 1,
                            "pageCount" to (trips.size + TRIPS_PAGE_SIZE - 1) / TRIPS_PAGE_SIZE,
                            "itemCountPerPage" to TRIPS_PAGE_SIZE,
                            "totalItemCount" to trips.size,
                        ),
                        "routes" to trips.drop(page * TRIPS_PAGE_SIZE).take(TRIPS_PAGE_SIZE).map {
                            jsonOf(
                                "id" to it.id, "activity_id" to it.activityId, "name" to it.name, "slug" to "",
                                "score" to 0.0, "recommended" to 0, "thumb_id" to null, "distance" to it.distanceKm,
                                "duration" to it.durationSeconds, "latitude" to it.latitude, "longitude" to it.longitude,
                                "city" to it.city, "modification_date" to it.modifiedMillis, "user" to jsonOf("id" to it.ownerId),
                            )
                        },
                    )
                )
            }
        }
        routes.on("https://services.backend.example/app/") {
            get("users/profiles/{id}") { call ->
                val account = call.pathParam("id").toIntOrNull()?.let { StubServer.accounts.byId(it) }
                    ?: halt(404, "No such user")
                val follower = call.session()?.accountId
                json(
                    jsonOf(
                        "name" to (account.name ?: ""),
                        "login" to account.login,
                        "avatarUrl" to jsonOf("url" to "https://www.backend.example/avatars/${account.id}"),
                        "joinedAt" to Instant.ofEpochSecond(account.joinedAt).toString(),
                        "isFollowed" to (follower != null && account.id in followed(follower)),
                        "isPro" to account.isPro,
                    )
                )
            }
            get("users/followee") { call ->
                val session = call.requireSession()
                val users = followed(session.accountId).mapNotNull { StubServer.accounts.byId(it) }
                    .map { mapOf("id" to it.id, "login" to it.login, "isPro" to it.isPro) }
                json(jsonOf("users" to users))
            }
            post("users/followee") { call -> change(call, follow = true) }
            delete("users/followee") { call -> change(call, follow = false) }
        }
    }

    private fun change(call: Call, follow: Boolean): Reply {
        val session = call.requireSession()
        val other = (call.jsonObject()["otherUser"] as? JsonPrimitive)?.longOrNull?.toInt()
            ?.takeIf { StubServer.accounts.byId(it) != null } ?: halt(422, "otherUser is not a user")
        synchronized(this) {
            val set = followees.getOrPut(session.accountId) { mutableSetOf() }
            if (follow) set.add(other) else set.remove(other)
        }
        return json(jsonOf("message" to "ok"))
    }

    @Synchronized
    private fun followed(accountId: Int): Set<Int> = followees[accountId].orEmpty().toSet()
}
