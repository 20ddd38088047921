/*
 * Looks up ground elevation for a coordinate from one-degree .hgt tiles in the directory path.
 * getElevationFromHgt builds the tile file name, reads the whole file into a big-endian short
 * buffer cached by name, then readElevation takes the four grid samples around the point and
 * blends them bilinearly; results not above -1000 become null.
 */
package pl.norririo.galmelia.coreAndroid.elevation.hgtCalculator

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import kotlin.math.abs
import kotlin.math.floor

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters

class AndroidHgtCalculator(private val path: String) : HgtCalculator {
    private val SECONDS_PER_MINUTE = 60
    private val HGT_EXT = ".hgt"
    private val UNKNOWN = -1000.0
    private val HGT_RES = 3
    /**
     * A tile holds 1201 by 1201 samples, one every HGT_RES arc-seconds, stored row by row.
     */
    private val HGT_ROW_LENGTH = 1201
    private val cache = HashMap<String, ShortBuffer?>()

    override fun getElevationFromHgt(position: LatLng): Distance? {
        return try {
            val hgtFileName = getHgtFileName(position)
            if (cache[hgtFileName] == null) {
                cache[hgtFileName] = null
                val filePath = File(path, hgtFileName).path
                if (File(filePath).exists()) {
                    val buffer = readHgtFile(filePath)
                    cache[hgtFileName] = buffer
                }
            }
            val elevation = readElevation(position)
            if (elevation > UNKNOWN) elevation.meters else null
        } catch (e: FileNotFoundException) {
            System.err.println("Get elevation from HGT $position failed: => ${e.message}")
            null
        } catch (e: Exception) {
            e.printStackTrace(System.err)
            null
        }
    }

    private fun readHgtFile(file: String): ShortBuffer =
        FileInputStream(file).channel.use { channelFile ->
            val bb = ByteBuffer.allocateDirect(channelFile.size().toInt())
            // read may fill only part of the buffer, so it repeats until the whole file is in;
            // flip then sets the limit so reading starts from the beginning.
            while (bb.remaining() > 0) {
                channelFile.read(bb)
            }
            bb.flip()
            bb.order(ByteOrder.BIG_ENDIAN).asShortBuffer()
        }

    private fun readElevation(coor: LatLng): Double {
        val hgtFileName = getHgtFileName(coor)
        val buffer = cache[hgtFileName] ?: return UNKNOWN
        val latMinutes = (coor.latitude.frac() * SECONDS_PER_MINUTE)
        val lonMinutes = coor.longitude.frac() * SECONDS_PER_MINUTE
        // Degree fraction times 3600 gives arc-seconds, and dividing by HGT_RES gives grid steps:
        // latitude 50.5 gives 0.5*3600/3 = 600, so posXTemp is 600 and dx is 0.
        val posXTemp =
            Math.floor(latMinutes * SECONDS_PER_MINUTE / HGT_RES).toInt()
        val posYTemp =
            floor(lonMinutes * SECONDS_PER_MINUTE / HGT_RES).toInt()
        val dx =
            latMinutes * SECONDS_PER_MINUTE / HGT_RES - posXTemp
        val dy =
            lonMinutes * SECONDS_PER_MINUTE / HGT_RES - posYTemp
        // Four surrounding samples; rows are stored from north to south
        val ss = ShortArray(4)
        // Step 600 above the southern edge is row 1201-600-1 = 600, starting at index 720600;
        // ss[3] and ss[1] come from the row to the north, ss[0] and ss[1] from the column to the
        // east, and an index past the limit leaves that sample 0.
        val latLineStart = (HGT_ROW_LENGTH - posXTemp - 1) * HGT_ROW_LENGTH
        ss[2] = if ((latLineStart + posYTemp) < buffer.limit()) buffer[latLineStart + posYTemp] else ss[2]
        ss[0] = if ((latLineStart + posYTemp + 1) < buffer.limit()) buffer[latLineStart + posYTemp + 1] else ss[0]
        ss[3] = if ((latLineStart - HGT_ROW_LENGTH + posYTemp) < buffer.limit()) buffer[latLineStart - HGT_ROW_LENGTH + posYTemp] else ss[3]
        ss[1] = if ((latLineStart - HGT_ROW_LENGTH + posYTemp + 1) < buffer.limit()) buffer[latLineStart - HGT_ROW_LENGTH + posYTemp + 1] else ss[1]
        // Bilinear interpolation between the samples
        val result =
            (ss[0] * dy) * (1 - dx) +
                    ss[1] * dy * dx +
                    ss[2] * (1 - dy) * (1 - dx) +
                    ss[3] * (1 - dy) * dx
        // An interpolated value of exactly -1000 becomes -999 so it is not taken as missing.
        return if (result == UNKNOWN) result + 1
        else result
    }

    override fun getHgtName(latLon: LatLng): String {
        // Flooring names 50.3, 19.9 as "N50E019".
        val latInt = floor(latLon.latitude).toInt()
        val lonInt = floor(latLon.longitude).toInt()
        val latSign = if (latInt < 0) "S" else "N"
        val lonSign = if (lonInt < 0) "W" else "E"

        // Floor picks the tile's southwest corner: latitude -33.9 and longitude -70.6 give -34 and
        // -71, so "S34W071".
        return "%s%02d%s%03d".format(latSign, abs(latInt), lonSign, abs(lonInt))
    }

    private fun getHgtFileName(latLon: LatLng): String {
        return "${getHgtName(latLon)}$HGT_EXT"
    }

    /**
     * floor rounds toward negative infinity, so -0.25 gives 0.75.
     */
    private fun Double.frac() = this - floor(this)
}
