// Backend stand-in (not the real backend): the offline tourist maps catalogue that MapDownloadApi
// reads on https://www.backend.example/v2/ (the app's default Retrofit). GET map/list/lang/pl hands
// back the maps, publishers and countries held here; POST map/download answers whether a map may be
// downloaded without a purchase (only free maps); POST map/routes hands back a map's attachments
// (none held here). The map files at https://www.offline-maps.example/resources/<hash>/<code>.bundle.zip
// are packed here from the map's tile (one zoom/x/y tile), and only at the link salted with the
// app's salt placeholder. Maps enter the catalogue through [addMap] (a test's own call); the
// catalogue starts empty.
package stubs.server

import pl.norririo.galmelia.offlineMapsDomain.map.download.mapSalt.MapSalt

object OfflineMapsEndpoints : Endpoints {

    class TouristMap(
        val id: Long,
        val code: String,
        val name: String,
        val free: Boolean,
        val shape: String,
        val publisherId: Long,
        val publisherName: String,
        val countryCode: String,
        val version: Int = 1,
    )

    private val maps = mutableListOf<TouristMap>()

    /** Adds a map to the catalogue (or replaces the one with the same id). */
    @Synchronized
    fun addMap(map: TouristMap) {
        maps.removeAll { it.id == map.id }
        maps += map
    }

    override fun register(routes: Routes) {
        routes.on("https://www.backend.example/v2/") {
            get("map/list/lang/pl") { _ ->
                val held = synchronized(this@OfflineMapsEndpoints) { maps.toList() }
                json(
                    jsonOf(
                        "countries" to held.map { it.countryCode }.distinct().map { code ->
                            jsonOf("code" to code, "flag" to "flags/$code.png", "name" to code.uppercase())
                        },
                        "publishers" to held.distinctBy { it.publisherId }.map {
                            jsonOf("id" to it.publisherId, "name" to it.publisherName, "logo" to "publishers/${it.publisherId}.png")
                        },
                        "list" to held.map(::mapJson),
                    )
                )
            }
            post("map/routes") { _ ->
                json(jsonOf("layers" to emptyList<Any>(), "poi" to jsonOf("categories" to emptyList<Any>(), "items" to emptyList<Any>())))
            }
            post("map/download") { call ->
                val id = call.form()["map_id"]?.firstOrNull()?.toLongOrNull() ?: halt(400, "map_id missing")
                val map = synchronized(this@OfflineMapsEndpoints) { maps.find { it.id == id } }
                json(jsonOf("download" to if (map?.free == true) "1" else "0"))
            }
        }
        routes.on("https://www.offline-maps.example/resources/") {
            get("{hash}/{file}") { call ->
                val code = call.pathParam("file").removeSuffix(".bundle.zip")
                val map = synchronized(this@OfflineMapsEndpoints) { maps.find { it.code.lowercase() == code } }
                    ?: halt(404, "No such map")
                // Salted as the app salts it: the code followed by its MapSalt.
                if (call.pathParam("hash") != sha1(code + MapSalt(MAP_SALT))) halt(403, "Wrong link")
                val zip = java.io.ByteArrayOutputStream()
                java.util.zip.ZipOutputStream(zip).use {
                    it.putNextEntry(java.util.zip.ZipEntry("12/2280/1400.png"))
                    it.write(map.code.toByteArray())
                    it.closeEntry()
                }
                Reply(200, zip.toByteArray(), "application/zip")
            }
        }
    }

    /** The salt placeholder the app's first commit holds (OfflineMapsComponent). */
    private const val MAP_SALT = "MAP_SALT_PLACEHOLDER"

    private fun sha1(text: String) = java.security.MessageDigest.getInstance("SHA-1")
        .digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    // tier -1 marks a free map (the app's RoomMapRepositoryConverter reads it so).
    private fun mapJson(map: TouristMap) = jsonOf(
        "id" to map.id,
        "size" to 1_048_576,
        "routes" to 0,
        "code" to map.code,
        "name" to map.name,
        "original_name" to map.name,
        "scale" to "1:50 000",
        "area" to emptyList<Double>(),
        "shape" to map.shape,
        "description" to "${map.name} tourist map",
        "keywords" to map.name.lowercase(),
        "countries" to listOf(map.countryCode),
        "cover" to "covers/${map.code}.jpg",
        "fragment" to null,
        "version" to map.version,
        "publisher_id" to map.publisherId,
        "tier" to if (map.free) -1 else 1,
        "legend" to null,
    )
}
