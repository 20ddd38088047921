// Backend stand-in (not the real backend): the push end point CoroutinePush is started with
// (https://services.backend.example/app/push/events): a device's token with its language, and the
// events the token is subscribed to, kept in memory.
package stubs.server

object PushEndpoints : Endpoints {

    class Device(var language: String, val events: MutableSet<String> = mutableSetOf())

    /** Push token -> its device. */
    private val devices = mutableMapOf<String, Device>()

    @Synchronized
    fun device(token: String): Device? = devices[token]

    override fun register(routes: Routes) {
        routes.on("https://services.backend.example/app/") {
            post("push/events") { call ->
                val form = call.form()
                val token = form["token"]?.firstOrNull()?.takeIf { it.isNotBlank() } ?: halt(422, "token is required")
                val language = form["language"]?.firstOrNull()?.takeIf { it.isNotBlank() } ?: halt(422, "language is required")
                synchronized(this@PushEndpoints) {
                    val device = devices.getOrPut(token) { Device(language) }.also { it.language = language }
                    form["event"]?.firstOrNull()?.let { device.events += it }
                }
                noContent()
            }
            delete("push/events") { call ->
                val form = call.form()
                val token = form["token"]?.firstOrNull() ?: halt(422, "token is required")
                val event = form["event"]?.firstOrNull() ?: halt(422, "event is required")
                synchronized(this@PushEndpoints) { devices[token]?.events?.remove(event) } ?: halt(404, "No such subscription")
                noContent()
            }
        }
    }
}
