// Backend stand-in (not the real backend): the elevation tiles the app downloads from
// https://services.maker.example/elevation/hgt/<name>.hgt (coreAndroid CachedAltitudeRepository).
// Each tile is computed here: 1201 x 1201 big-endian 16-bit heights (3 arc-second SRTM layout,
// rows from north to south) of a smooth made-up terrain; tiles go to signed-in PRO accounts only.
package stubs.server

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

object ElevationEndpoints : Endpoints {

    const val ROW_LENGTH = 1201

    /** The height in metres of the made-up terrain at a point. */
    fun terrainHeight(latitude: Double, longitude: Double): Int =
        (600 + 400 * sin(Math.toRadians(latitude) * 40) * cos(Math.toRadians(longitude) * 30)).roundToInt()

    /** The tile named like "N50E019" (south-west corner), or null for a name that isn't one. */
    fun tile(name: String): ByteArray? {
        val match = Regex("([NS])(\\d{2})([EW])(\\d{3})").matchEntire(name) ?: return null
        val (ns, lat, ew, lon) = match.destructured
        val south = lat.toInt() * (if (ns == "S") -1 else 1)
        val west = lon.toInt() * (if (ew == "W") -1 else 1)
        val buffer = ByteBuffer.allocate(ROW_LENGTH * ROW_LENGTH * 2).order(ByteOrder.BIG_ENDIAN)
        for (row in 0 until ROW_LENGTH) {
            val latitude = south + (ROW_LENGTH - 1 - row) / (ROW_LENGTH - 1.0)
            for (column in 0 until ROW_LENGTH) {
                buffer.putShort(terrainHeight(latitude, west + column / (ROW_LENGTH - 1.0)).toShort())
            }
        }
        return buffer.array()
    }

    override fun register(routes: Routes) {
        routes.on("https://services.maker.example/elevation/hgt/") {
            get("{file}") { call ->
                val session = call.requireSession()
                val account = StubServer.accounts.byId(session.accountId) ?: halt(401, "Unauthorized")
                if (!account.isPro) halt(403, "PRO only")
                val name = call.pathParam("file").removeSuffix(".hgt")
                val bytes = tile(name) ?: halt(404, "No tile $name")
                Reply(200, bytes, "application/octet-stream")
            }
        }
    }
}
