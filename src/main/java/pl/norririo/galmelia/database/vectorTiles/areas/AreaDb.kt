package pl.norririo.galmelia.database.vectorTiles.areas

import androidx.room.Entity
import androidx.room.PrimaryKey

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
    var id: Int = 0
){
    /**
     * Encodes the geojson text with toByteArray, which uses UTF-8, and leaves id at 0 so the
     * database assigns one on insert.
     */
    constructor(
        regionId: Int,
        regionTypeId: Int,
        geojson: String,
        northEastLat: Double,
        northEastLng: Double,
        southWestLat: Double,
        southWestLng: Double,
    ) : this(
        regionId,
        regionTypeId,
        geojson.toByteArray(),
        northEastLat,
        northEastLng,
        southWestLat,
        southWestLng
    )

    /**
     * Decodes the blob as UTF-8 on every access. It is not stored as its own column.
     */
    val geojson: String get() = String(geojsonBytes)
}
