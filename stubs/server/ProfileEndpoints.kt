// Backend stand-in (not the real backend): users' public profiles and the signed-in user's
// followed users (users/profiles/{id}, users/followee), kept in memory.
package stubs.server

import java.time.Instant
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

object ProfileEndpoints : Endpoints {

    /** Follower account id -> the account ids it follows. */
    private val followees = mutableMapOf<Int, MutableSet<Int>>()

    override fun register(routes: Routes) {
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
