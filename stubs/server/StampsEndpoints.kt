// Backend stand-in (not the real backend): the stamps API the app's Ktor clients call under
// https://api-server.example/app/ (and dev-server.example): the stamp groups with their places,
// and what each signed-in account obtained (obtainedStamps, PUT obtainedStamps/{id}).
package stubs.server

object StampsEndpoints : Endpoints {

    class Stamp(
        val id: String,
        val name: String,
        val latitude: Double,
        val longitude: Double,
        val radiusMeters: Double,
        val location: String,
        val subtitle: String = location,
        val description: String = "",
    )

    class Group(val id: String, val name: String, val description: String, val icon: String, val stamps: List<Stamp>)

    /** The stamps the server holds, each with its place. */
    val groups: List<Group> = listOf(
        Group(
            id = "6f1c2a58-0d5e-4a55-9b7e-2f1a3c4d5e60",
            name = "Old town",
            description = "Stamps of the old town",
            icon = "https://www.photos.example/stamps/old-town.png",
            stamps = listOf(
                Stamp("0b7d6c9e-1f2a-4b3c-8d4e-5f6a7b8c9d01", "Castle hill", 50.0540, 19.9354, 100.0, "Castle"),
                Stamp("0b7d6c9e-1f2a-4b3c-8d4e-5f6a7b8c9d02", "Market square", 50.0617, 19.9373, 100.0, "Square"),
            ),
        ),
        Group(
            id = "6f1c2a58-0d5e-4a55-9b7e-2f1a3c4d5e61",
            name = "Mountains",
            description = "Stamps on the peaks",
            icon = "https://www.photos.example/stamps/mountains.png",
            stamps = listOf(
                Stamp("0b7d6c9e-1f2a-4b3c-8d4e-5f6a7b8c9d03", "Summit", 49.2508, 19.9342, 200.0, "Peak"),
            ),
        ),
    )

    /** account id -> stamp id -> the local date-times it was obtained at, in order. */
    private val obtained = mutableMapOf<Int, MutableMap<String, MutableList<String>>>()

    private fun obtainedJson(stampId: String, dates: List<String>) =
        jsonOf("stampId" to stampId, "obtainedAt" to dates)

    override fun register(routes: Routes) {
        listOf("https://api-server.example/app/", "https://dev-server.example/app/").forEach { base ->
            routes.on(base) {
                get("stamps") { _ ->
                    json(toJson(groups.map { group ->
                        mapOf(
                            "id" to group.id,
                            "name" to group.name,
                            "description" to group.description,
                            "icon" to mapOf("url" to group.icon),
                            "stamps" to group.stamps.map { stamp ->
                                mapOf(
                                    "id" to stamp.id,
                                    "name" to stamp.name,
                                    "description" to stamp.description,
                                    "position" to mapOf("latitude" to stamp.latitude, "longitude" to stamp.longitude),
                                    "radius" to stamp.radiusMeters,
                                    "location" to stamp.location,
                                    "subtitle" to stamp.subtitle,
                                )
                            },
                        )
                    }))
                }
                get("obtainedStamps") { call ->
                    val session = call.requireSession()
                    val answer = synchronized(this@StampsEndpoints) {
                        obtained[session.accountId].orEmpty().map { (id, dates) -> obtainedJson(id, dates.toList()) }
                    }
                    json(toJson(answer))
                }
                put("obtainedStamps/{id}") { call ->
                    val session = call.requireSession()
                    val id = call.pathParam("id").lowercase()
                    if (groups.none { group -> group.stamps.any { it.id == id } }) halt(404, "No such stamp: $id")
                    // The body is the local date-time the stamp was obtained at (ISO-8601, no zone).
                    val at = call.text().trim().trim('"')
                    if (!Regex("""\d{4}-\d{2}-\d{2}T\d{2}:\d{2}(:\d{2}(\.\d+)?)?""").matches(at)) halt(400, "Not a local date-time: $at")
                    val dates = synchronized(this@StampsEndpoints) {
                        obtained.getOrPut(session.accountId) { mutableMapOf() }.getOrPut(id) { mutableListOf() }
                            .apply { add(at) }.toList()
                    }
                    json(obtainedJson(id, dates))
                }
            }
        }
    }

    /** What the account obtained so far (stamp id -> dates), for checks. */
    @Synchronized
    fun obtainedBy(accountId: Int): Map<String, List<String>> =
        obtained[accountId].orEmpty().mapValues { it.value.toList() }
}
