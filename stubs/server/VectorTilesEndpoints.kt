// Backend stand-in (not the real backend): the vector-tile regions the app lists and downloads, on
// services.backend.example/app/offlineMaps/. Each account may claim FREE_CLAIMS regions free; a
// download with claim=1 counts against that, a claimed region downloads again free, a PRO account
// downloads any region, and anything else is refused (403). A region's download is a small real zip
// of tile files that the stand-in packs from the region it holds.
package stubs.server

import java.io.ByteArrayOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object VectorTilesEndpoints : Endpoints {

    const val FREE_CLAIMS = 1

    /** A country with its own tiles package; south-west and north-east corners of its bounds. */
    class Region(val id: Int, val name: String, val version: Int, val south: Double, val west: Double, val north: Double, val east: Double)

    private val regions = mutableListOf<Region>()
    private val claims = mutableMapOf<Int, MutableSet<Int>>()
    private val held = AtomicReference<CountDownLatch?>()

    fun addRegion(region: Region) = synchronized(regions) { regions.removeAll { it.id == region.id }; regions += region }

    /** A test's own call: the account has claimed the region (on another phone). */
    fun claim(accountId: Int, regionId: Int) = synchronized(claims) { claims.getOrPut(accountId) { mutableSetOf() } += regionId }

    /**
     * A test's own call, so a download cannot end before the app's download service looks for it:
     * the next region download waits (30 s at most) until the test counts the returned latch down.
     * Unless a test holds one, every download is served at once.
     */
    fun holdNextDownload() = CountDownLatch(1).also { held.set(it) }

    override fun register(routes: Routes) {
        routes.on("https://services.backend.example/app/") {
            get("offlineMaps/regions") { call ->
                val accountId = call.session()?.accountId
                val claimed = accountId?.let { claimedBy(it) }.orEmpty()
                json(jsonOf(
                    "regions" to synchronized(regions) { regions.map { region ->
                        jsonOf(
                            "id" to region.id, "name" to region.name, "icon" to null, "regions" to emptyList<Any>(),
                            "tiles" to jsonOf(
                                "downloadLink" to "https://services.backend.example/app/offlineMaps/tiles/${region.id}",
                                "version" to region.version, "size" to 0.01, "wasClaimed" to (region.id in claimed), "areaId" to region.id,
                            ),
                        )
                    } },
                    "userOfflineMapsState" to accountId?.let { jsonOf("freeClaimsLeft" to FREE_CLAIMS - claimed.size, "freeClaimsUsed" to claimed.size) },
                ))
            }
            get("offlineMaps/regions/status") { call ->
                val claimed = claimedBy(call.requireSession().accountId)
                val ids = call.query("ids").orEmpty().split(',').mapNotNull { it.toIntOrNull() }
                json(toJson(ids.map { mapOf("areaId" to it, "isClaimed" to (it in claimed), "canBeClaimed" to (claimed.size < FREE_CLAIMS)) }))
            }
            get("offlineMaps/areas/countries") { _ ->
                json(toJson(synchronized(regions) { regions.map { region ->
                    mapOf(
                        "id" to region.id,
                        "geojson" to """{"type":"Polygon","coordinates":[[[${region.west},${region.south}],[${region.east},${region.south}],[${region.east},${region.north}],[${region.west},${region.north}],[${region.west},${region.south}]]]}""",
                        "mapBounds" to mapOf(
                            "southWest" to mapOf("latitude" to region.south, "longitude" to region.west),
                            "northEast" to mapOf("latitude" to region.north, "longitude" to region.east),
                        ),
                    )
                } }))
            }
            get("offlineMaps/areas/provinces") { _ -> json(toJson(emptyList<Any>())) }
            get("offlineMaps/tiles/{id}") { call ->
                val session = call.requireSession()
                val region = synchronized(regions) { regions.firstOrNull { it.id.toString() == call.pathParam("id") } }
                    ?: halt(404, "No such region")
                val claimed = claimedBy(session.accountId)
                val pro = StubServer.accounts.byId(session.accountId)?.isPro == true
                synchronized(claims) {
                    when {
                        region.id in claimed || pro -> Unit
                        call.query("claim") == "1" && claimed.size < FREE_CLAIMS -> claims.getOrPut(session.accountId) { mutableSetOf() } += region.id
                        else -> halt(403, "No free downloads left")
                    }
                }
                held.getAndSet(null)?.await(30, TimeUnit.SECONDS)
                Reply(200, zipOf(region), "application/zip")
            }
        }
    }

    private fun claimedBy(accountId: Int): Set<Int> = synchronized(claims) { claims[accountId].orEmpty().toSet() }

    /** The region's tiles: one small file a zoom level, named after the region and its version. */
    private fun zipOf(region: Region): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            for (zoom in 6..8) {
                zip.putNextEntry(ZipEntry("${region.id}_v${region.version}_z$zoom.mbtiles"))
                zip.write("${region.name} $zoom".toByteArray())
                zip.closeEntry()
            }
        }
    }.toByteArray()
}
