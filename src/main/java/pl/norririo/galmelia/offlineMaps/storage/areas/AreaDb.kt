/*
 * Holds one downloaded region row: the region and type ids, the GeoJSON stored as bytes, and the
 * two corners of its bounding box. The secondary constructor encodes a GeoJSON string with
 * toByteArray, and getGeojson decodes it with decodeToString.
 */
package pl.norririo.galmelia.offlineMaps.storage.areas

import androidx.room.Entity
import androidx.room.PrimaryKey
import io.ktor.utils.io.core.toByteArray

@Entity
class AreaDb(
    val regionId: Int,
    val regionTypeId: Int,
    val geojsonBytes: ByteArray,
    val northEastLat: Double,
    val northEastLng: Double,
    val southWestLat: Double,
    val southWestLng: Double,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
) {
    /**
     * Leaves id at its default of 0, so inserting the row assigns a new id.
     */
    constructor(
        regionId: Int,
        regionTypeId: Int,
        geojson: String,
        northEastLat: Double,
        northEastLng: Double,
        southWestLat: Double,
        southWestLng: Double
    ) : this(
        regionId = regionId,
        regionTypeId = regionTypeId,
        geojsonBytes = geojson.toByteArray(),
        northEastLat = northEastLat,
        northEastLng = northEastLng,
        southWestLat = southWestLat,
        southWestLng = southWestLng
    )

    fun getGeojson() = geojsonBytes.decodeToString()
}
