// Backend stand-in (not the real backend): the offline tourist maps catalogue that MapDownloadApi
// reads on https://www.backend.example/v2/ (the app's default Retrofit). GET map/list/lang/pl hands
// back the maps, publishers and countries held here; POST map/download answers whether a map may be
// downloaded without a purchase (only free maps); POST map/routes hands back a map's attachments
// (its route layers and POI categories, as a test's own call gave them), whose icons are plain
// squares on https://www.maps.example/icons/. The map files at
// https://www.offline-maps.example/resources/<hash>/<code>.bundle.zip are packed here from the map's
// tile (one zoom/x/y tile), and only at the link salted with the app's salt placeholder.
// Vouchers: a test's own call ([addVoucher]) creates a code for one map; POST voucher/use redeems it
// for the signed-in account whose session token it carries, when the code is one of that map's and
// no other account used it, and the hash is the app's (salt, map id, reversed code); a test's own
// call ([useVoucher]) records such a redemption for an account (as on another phone); POST
// voucher/list names the maps the token's account redeemed. POST map/bought takes a purchase report
// whose hash is the salted code, GET map/salt names the salt the links are checked with. Maps enter
// the catalogue through [addMap] (a test's own call); the catalogue starts empty.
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
        val attachments: Attachments? = null,
    )

    /** A map's attachments: route layers (each route a "lat,lng lat,lng ..." track) and POI categories. */
    class Attachments(val routeLayers: List<RouteLayer>, val poiCategories: List<PoiCategory>)
    class RouteLayer(val name: String, val color: String, val routes: List<MapRoute>)
    class MapRoute(val id: Long, val name: String, val track: String, val distanceKm: Double)
    class PoiCategory(val id: Long, val name: String, val pois: List<MapPoi>)
    class MapPoi(val id: Long, val name: String, val latitude: Double, val longitude: Double)

    private val maps = mutableListOf<TouristMap>()

    /** Voucher codes and the map each unlocks; the account that redeemed a code, once it did. */
    private val vouchers = mutableMapOf<String, Long>()
    private val redeemedBy = mutableMapOf<String, Int>()

    /** Maps reported bought (map id, restore flag), in the order the reports came. */
    val boughtReports = mutableListOf<Pair<Long, Long>>()

    /** Creates a voucher [code] that unlocks map [mapId] (a test's own call). */
    @Synchronized
    fun addVoucher(code: String, mapId: Long) {
        vouchers[code] = mapId
    }

    /** Records that account [accountId] redeemed voucher [code] (a test's own call: a redemption on another phone). */
    @Synchronized
    fun useVoucher(code: String, accountId: Int) {
        redeemedBy[code] = accountId
    }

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
            post("map/routes") { call ->
                val id = call.form()["id"]?.firstOrNull()?.toLongOrNull() ?: halt(400, "id missing")
                val map = synchronized(this@OfflineMapsEndpoints) { maps.find { it.id == id } } ?: halt(404, "No such map")
                json(attachmentsJson(map.attachments ?: Attachments(emptyList(), emptyList())))
            }
            get("map/salt") { _ -> json(jsonOf("status" to "OK", "salt" to MAP_SALT)) }
            post("map/bought") { call ->
                val form = call.form()
                val id = form["map_id"]?.firstOrNull()?.toLongOrNull() ?: halt(400, "map_id missing")
                val map = synchronized(this@OfflineMapsEndpoints) { maps.find { it.id == id } } ?: halt(404, "No such map")
                // The app hashes the lower-cased code followed by its salt (NetworkMapStatsRepository).
                if (form["hash"]?.firstOrNull() != sha1(map.code.lowercase() + MapSalt(MAP_SALT))) halt(403, "Wrong hash")
                synchronized(this@OfflineMapsEndpoints) { boughtReports += id to (form["restore"]?.firstOrNull()?.toLongOrNull() ?: 0L) }
                json(jsonOf("status" to "OK"))
            }
            post("voucher/use") { call ->
                val form = call.form()
                val code = form["code"]?.firstOrNull().orEmpty()
                val mapId = form["map_id"]?.firstOrNull()?.toLongOrNull() ?: halt(400, "map_id missing")
                // The app hashes its salt, the map id and the reversed code (DefaultVoucherHashCreator).
                if (form["hash"]?.firstOrNull() != sha1("${MapSalt(MAP_SALT)}$mapId${code.reversed()}")) halt(403, "Wrong hash")
                val account = form["token"]?.firstOrNull()?.let { StubServer.accounts.session(it) }?.accountId
                    ?: return@post json(jsonOf("status" to "ERROR", "code" to 401, "message" to "Sign in to use a voucher"))
                synchronized(this@OfflineMapsEndpoints) {
                    val usedBy = redeemedBy[code]
                    if (vouchers[code] != mapId || (usedBy != null && usedBy != account)) {
                        json(jsonOf("status" to "ERROR", "message" to "Wrong voucher code"))
                    } else {
                        redeemedBy[code] = account
                        json(jsonOf("status" to "OK"))
                    }
                }
            }
            post("voucher/list") { call ->
                val account = call.form()["token"]?.firstOrNull()?.let { StubServer.accounts.session(it) }?.accountId
                val codes = synchronized(this@OfflineMapsEndpoints) {
                    redeemedBy.filterValues { it == account && account != null }.keys.mapNotNull { vouchers[it] }
                }
                json(jsonOf("codes" to codes.map { jsonOf("map_id" to it) }))
            }
            post("map/download") { call ->
                val id = call.form()["map_id"]?.firstOrNull()?.toLongOrNull() ?: halt(400, "map_id missing")
                val map = synchronized(this@OfflineMapsEndpoints) { maps.find { it.id == id } }
                json(jsonOf("download" to if (map?.free == true) "1" else "0"))
            }
        }
        routes.on("https://www.maps.example/") {
            // An attachment layer's icon: a plain square in the colour its name gives.
            get("icons/{file}") { call -> Reply(200, squarePng(call.pathParam("file").hashCode()), "image/png") }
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
        "routes" to (map.attachments?.routeLayers?.sumOf { it.routes.size } ?: 0),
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

    /** The attachments as MapDownloadApi.getRoutes answers them (OfflineMapAttachmentsDto). */
    private fun attachmentsJson(attachments: Attachments) = jsonOf(
        "layers" to attachments.routeLayers.mapIndexed { index, layer ->
            jsonOf(
                "name" to mapOf("pl" to layer.name), "color" to layer.color, "icon" to "icons/route$index.png", "visible" to 1,
                "routes" to layer.routes.map { route ->
                    val start = route.track.substringBefore(' ').split(',')
                    jsonOf(
                        "id" to route.id, "activity_id" to 1, "name" to route.name,
                        "latitude" to start[0].toDouble(), "longitude" to start[1].toDouble(),
                        "thumb_url" to null, "description" to route.name, "distance" to route.distanceKm,
                        "duration" to (route.distanceKm * 900).toLong(), "level" to null,
                        "track" to jsonOf("points" to route.track, "elevation" to null),
                    )
                },
            )
        },
        "poi" to jsonOf(
            "categories" to attachments.poiCategories.map { jsonOf("id" to it.id, "name" to mapOf("pl" to it.name), "icon" to "icons/poi${it.id}.png") },
            "items" to attachments.poiCategories.flatMap { category ->
                category.pois.map {
                    jsonOf(
                        "id" to it.id, "category_id" to category.id, "name" to it.name, "latitude" to it.latitude, "longitude" to it.longitude,
                        "thumb_url" to null, "description" to null, "address" to null, "www" to null, "email" to null, "phone" to null,
                    )
                }
            },
        ),
    )

    private fun squarePng(seed: Int): ByteArray {
        val image = java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val colour = 0x404040 or (seed and 0xBFBFBF)
        for (x in 0 until 32) for (y in 0 until 32) image.setRGB(x, y, colour)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }
}
