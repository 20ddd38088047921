// Backend stand-in (not the real backend): the signed-in user's notifications (v3 notifications,
// marking one or a route's read) and the phone's push registration (devices), kept in memory.
package stubs.server

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object NotificationsEndpoints : Endpoints {

    class Notification(
        val id: Int,
        val accountId: Int,
        val type: String,
        val message: String,
        val routeId: Int?,
        val commentId: Int?,
        val fromAccountId: Int?,
        val added: String,
        var isRead: Boolean = false,
    )

    private const val PAGE_SIZE = 20
    private val notifications = mutableListOf<Notification>()

    /** Account id -> the push tokens its phones registered. */
    private val devices = mutableMapOf<Int, MutableSet<String>>()

    @Synchronized
    fun devices(accountId: Int): Set<String> = devices[accountId].orEmpty().toSet()

    /** Stores a notification for [accountId] (e.g. a comment on one of its routes) and gives it the next id. */
    @Synchronized
    fun notify(accountId: Int, type: String, message: String, routeId: Int? = null, commentId: Int? = null, fromAccountId: Int? = null) =
        Notification(
            id = notifications.size + 1, accountId = accountId, type = type, message = message, routeId = routeId,
            commentId = commentId, fromAccountId = fromAccountId,
            added = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
        ).also { notifications += it }

    /** How many of [accountId]'s notifications are unread (accounts/current's unread_notifications). */
    @Synchronized
    fun unreadCount(accountId: Int): Int = notifications.count { it.accountId == accountId && !it.isRead }

    override fun register(routes: Routes) {
        routes.on("https://www.backend.example/v3/") {
            get("notifications") { call ->
                val accountId = call.requireSession().accountId
                val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                val onlyUnread = call.query("is_read") == "0"
                val mine = synchronized(this@NotificationsEndpoints) {
                    notifications.filter { it.accountId == accountId && !(onlyUnread && it.isRead) }.reversed()
                }
                json(
                    toJson(mine.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map(::notificationJson)),
                    headers = mapOf("X-Pagination-Current-Page" to "$page", "X-Pagination-Total-Count" to "${mine.size}"),
                )
            }
            post("notifications/{id}/read") { call ->
                val accountId = call.requireSession().accountId
                val id = call.pathParam("id").toIntOrNull()
                synchronized(this@NotificationsEndpoints) {
                    notifications.find { it.id == id && it.accountId == accountId }?.also { it.isRead = true }
                } ?: halt(404, "No such notification")
                noContent()
            }
            post("notifications/read") { call ->
                val accountId = call.requireSession().accountId
                val routeId = call.multipart().find { it.name == "route_id" }?.bytes?.toString(Charsets.UTF_8)?.toIntOrNull()
                    ?: halt(422, "route_id is required")
                synchronized(this@NotificationsEndpoints) {
                    notifications.filter { it.accountId == accountId && it.routeId == routeId }.forEach { it.isRead = true }
                }
                noContent()
            }
            post("devices") { call ->
                val accountId = call.requireSession().accountId
                val token = call.multipart().find { it.name == "token" }?.bytes?.toString(Charsets.UTF_8)
                    ?.takeIf { it.isNotBlank() } ?: halt(422, "token is required")
                synchronized(this@NotificationsEndpoints) { devices.getOrPut(accountId) { mutableSetOf() } += token }
                noContent()
            }
        }
    }

    private fun notificationJson(notification: Notification) = jsonOf(
        "id" to notification.id,
        "type" to notification.type,
        "is_read" to if (notification.isRead) 1 else 0,
        "message" to notification.message,
        "add_date" to notification.added,
        "data" to jsonOf("comment_id" to notification.commentId, "route_id" to notification.routeId),
        "account" to notification.fromAccountId?.let { StubServer.accounts.byId(it) }?.let {
            jsonOf("id" to it.id, "name" to it.name, "login" to it.login, "avatarUrl" to "https://www.backend.example/avatars/${it.id}")
        },
    )
}
