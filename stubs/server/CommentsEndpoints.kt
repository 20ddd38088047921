// Backend stand-in (not the real backend): a route's comments on the v3 API, kept in memory.
// GET https://www.backend.example/v3/routes/{id}/comments lists a stored route's comments, oldest
// first; POST (multipart "comment", signed-in session) stores the caller's comment, hands it back
// and notifies the route's owner when someone else commented.
package stubs.server

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object CommentsEndpoints : Endpoints {

    class Comment(val id: Int, val routeId: Int, val accountId: Int, val text: String, val added: String)

    private val comments = mutableListOf<Comment>()

    /** Stores [text] as [accountId]'s comment on [routeId] and gives it the next id. */
    @Synchronized
    fun add(routeId: Int, accountId: Int, text: String) = Comment(
        id = comments.size + 1, routeId = routeId, accountId = accountId, text = text,
        added = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
    ).also { comments += it }

    @Synchronized
    fun of(routeId: Int): List<Comment> = comments.filter { it.routeId == routeId }

    override fun register(routes: Routes) {
        routes.on("https://www.backend.example/v3/") {
            get("routes/{id}/comments") { call -> json(toJson(of(routeOf(call).id).map(::commentJson))) }
            post("routes/{id}/comments") { call ->
                val accountId = call.requireSession().accountId
                val route = routeOf(call)
                val text = call.multipart().find { it.name == "comment" }?.text?.trim()
                    ?.takeIf { it.isNotEmpty() } ?: halt(422, "comment is required")
                val comment = add(route.id, accountId, text)
                if (route.ownerId != accountId) {
                    NotificationsEndpoints.notify(route.ownerId, "comment", text, route.id, comment.id, accountId)
                }
                json(commentJson(comment), status = 201)
            }
        }
    }

    private fun routeOf(call: Call) =
        call.pathParam("id").toIntOrNull()?.let { TripsEndpoints.route(it) } ?: halt(404, "No such route")

    private fun commentJson(comment: Comment) = jsonOf(
        "id" to comment.id,
        "comment" to comment.text,
        "add_date" to comment.added,
        "account" to StubServer.accounts.byId(comment.accountId)?.let {
            jsonOf("id" to it.id, "name" to it.name, "login" to it.login, "avatarUrl" to "https://www.backend.example/avatars/${it.id}")
        },
    )
}
