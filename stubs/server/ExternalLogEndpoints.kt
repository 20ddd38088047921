// Backend stand-in (not the real backend): the external log the app's errors and warnings are sent
// to (POST https://services.logs.example/logs, a body {"logs": [...]}), kept in memory.
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

object ExternalLogEndpoints : Endpoints {

    private val logs = mutableListOf<JsonObject>()

    @Synchronized
    fun logs(): List<JsonObject> = logs.toList()

    override fun register(routes: Routes) {
        routes.on("https://services.logs.example/") {
            post("logs") { call ->
                val posted = call.jsonObject()["logs"] as? JsonArray ?: halt(400, "logs is required")
                val entries = posted.map { it as? JsonObject ?: halt(400, "A log is not an object") }
                synchronized(this@ExternalLogEndpoints) { logs += entries }
                noContent()
            }
        }
    }
}
