/*
 * Implements SavedRegionsDao on a RoomDatabase: each query runs through performSuspending,
 * prepares its SELECT on the supplied connection and maps each result row into an entity. Both
 * methods follow one pattern: resolve column indices by name, step through rows reading each
 * column with its typed getter, then close the statement in a finally block. The injected database
 * is the only state held, and nothing is cached, so every call reads the tables again.
 */
package pl.norririo.galmelia.database.vectorTiles.savedRegions

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(
    "SUSPICIOUS_VALUE_PARAMETERS_IN_GENERATED_CODE",
    "REDUNDANT_CAST",
    "LocalVariableName",
    "RemoveRedundantQualifierName",
)
public class SavedRegionsDao_Impl(
    __db: RoomDatabase,
) : SavedRegionsDao {
    private val __db: RoomDatabase
    init {
        this.__db = __db
    }

    public override suspend fun getItems(): List<SavedRegionDb> {
        val _sql: String = "SELECT * FROM SavedRegionDb"
        // Runs the block read-only and outside a transaction; whatever the block returns becomes
        // the method's result.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once, before the loop; a missing column
                // throws here, so renaming an entity field without a matching schema change fails
                // on the first query.
                val _columnIndexOfRegionIdWithType: Int = getColumnIndexOrThrow(_stmt,
                    "regionIdWithType")
                val _columnIndexOfIsClaimedDb: Int = getColumnIndexOrThrow(_stmt, "isClaimedDb")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfNorthEastLat: Int = getColumnIndexOrThrow(_stmt, "northEastLat")
                val _columnIndexOfNorthEastLng: Int = getColumnIndexOrThrow(_stmt, "northEastLng")
                val _columnIndexOfSouthWestLat: Int = getColumnIndexOrThrow(_stmt, "southWestLat")
                val _columnIndexOfSouthWestLng: Int = getColumnIndexOrThrow(_stmt, "southWestLng")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _result: MutableList<SavedRegionDb> = mutableListOf()
                // step() returns false once rows run out, so an empty table yields an empty list.
                while (_stmt.step()) {
                    val _item: SavedRegionDb
                    val _tmpRegionIdWithType: String
                    _tmpRegionIdWithType = _stmt.getText(_columnIndexOfRegionIdWithType)
                    val _tmpIsClaimedDb: Int
                    // This toInt is Long's, not the Boolean extension in this package; it keeps
                    // the low 32 bits, so stored integers must fit in Int.
                    _tmpIsClaimedDb = _stmt.getLong(_columnIndexOfIsClaimedDb).toInt()
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpVersion: Int
                    _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
                    val _tmpNorthEastLat: Double
                    _tmpNorthEastLat = _stmt.getDouble(_columnIndexOfNorthEastLat)
                    val _tmpNorthEastLng: Double
                    _tmpNorthEastLng = _stmt.getDouble(_columnIndexOfNorthEastLng)
                    val _tmpSouthWestLat: Double
                    _tmpSouthWestLat = _stmt.getDouble(_columnIndexOfSouthWestLat)
                    val _tmpSouthWestLng: Double
                    _tmpSouthWestLng = _stmt.getDouble(_columnIndexOfSouthWestLng)
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    // Arguments follow constructor order by position, so reordering
                    // SavedRegionDb's parameters would mismatch same-typed fields such as the four
                    // coordinates without a compile error.
                    _item =
                        SavedRegionDb(_tmpRegionIdWithType,_tmpIsClaimedDb,_tmpUserId,_tmpVersion,_tmpNorthEastLat,_tmpNorthEastLng,_tmpSouthWestLat,_tmpSouthWestLng,_tmpId)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or read
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Same path as getItems for the four RegionTileDb columns; tile text is returned as stored.
     */
    public override suspend fun getTiles(): List<RegionTileDb> {
        val _sql: String = "SELECT * FROM RegionTileDb"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfSavedRegionIdWithType: Int =
                    getColumnIndexOrThrow(_stmt, "savedRegionIdWithType")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfTile: Int = getColumnIndexOrThrow(_stmt, "tile")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _result: MutableList<RegionTileDb> = mutableListOf()
                while (_stmt.step()) {
                    val _item: RegionTileDb
                    val _tmpSavedRegionIdWithType: String
                    _tmpSavedRegionIdWithType = _stmt.getText(_columnIndexOfSavedRegionIdWithType)
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpTile: String
                    _tmpTile = _stmt.getText(_columnIndexOfTile)
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    // savedRegionIdWithType and tile are both String, so swapping them in the
                    // constructor would compile unnoticed.
                    _item =
                        RegionTileDb(_tmpSavedRegionIdWithType,_tmpUserId,_tmpTile,_tmpId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty because every column is read as text, integer or real without a converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
