/*
 * Runs the AreaDb queries through the database that OfflineMapsDatabase_Impl passes in. Each
 * method hands a block to performSuspending, which supplies a connection. Reads run read-only
 * outside a transaction, and writes run inside one. Inserts reuse one adapter built in init. Reads
 * and deletes prepare a new statement on each call and close it in finally.
 */
package pl.norririo.galmelia.offlineMaps.storage.areas

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(
    names = ["CAST_NEVER_SUCCEEDS",
        "UNCHECKED_CAST",
        "DEPRECATION",
        "REDUNDANT_PROJECTION",
        "REMOVAL"])
public class AreasDao_Impl(
    __db: RoomDatabase,
) : AreasDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfAreaDb: EntityInsertAdapter<AreaDb>

    init {
        this.__db = __db
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id;
        // any other id is stored as given. OR IGNORE skips the row without an error if that id
        // already exists. For example, an AreaDb with id 0 added when the highest id so far is 7
        // gets id 8.
        this.__insertAdapterOfAreaDb = object : EntityInsertAdapter<AreaDb>() {
            protected override fun createQuery(): String {
                return "INSERT OR IGNORE INTO `AreaDb` (`regionId`,`regionTypeId`,`geojsonBytes`,`northEastLat`,`northEastLng`,`southWestLat`,`southWestLng`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))"
            }

            // Parameter indexes start at 1 and follow the column order of the INSERT text.
            // Reordering one without the other would store values in the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: AreaDb) {
                statement.bindLong(1, entity.regionId.toLong())
                statement.bindLong(2, entity.regionTypeId.toLong())
                statement.bindBlob(3, entity.geojsonBytes)
                statement.bindDouble(4, entity.northEastLat)
                statement.bindDouble(5, entity.northEastLng)
                statement.bindDouble(6, entity.southWestLat)
                statement.bindDouble(7, entity.southWestLng)
                statement.bindLong(8, entity.id.toLong())
            }
        }
    }

    /**
     * Returns the row id that insertAndReturnId reports. The id field of the passed entity is not
     * changed.
     */
    public override suspend fun addItem(item: AreaDb): Long = performSuspending(__db, false, true) {
            _connection: SQLiteConnection ->
        __insertAdapterOfAreaDb.insertAndReturnId(_connection, item)
    }

    public override suspend fun getItems(): List<AreaDb> {
        val _sql: String = "SELECT * FROM AreaDb"
        return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Each index is looked up by name once, before any row is stepped. If a column is
                // missing the lookup throws, so nothing is read.
                val _columnIndexOfRegionId: Int = getColumnIndexOrThrow(_stmt, "regionId")
                val _columnIndexOfRegionTypeId: Int = getColumnIndexOrThrow(_stmt, "regionTypeId")
                val _columnIndexOfGeojsonBytes: Int = getColumnIndexOrThrow(_stmt, "geojsonBytes")
                val _columnIndexOfNorthEastLat: Int = getColumnIndexOrThrow(_stmt, "northEastLat")
                val _columnIndexOfNorthEastLng: Int = getColumnIndexOrThrow(_stmt, "northEastLng")
                val _columnIndexOfSouthWestLat: Int = getColumnIndexOrThrow(_stmt, "southWestLat")
                val _columnIndexOfSouthWestLng: Int = getColumnIndexOrThrow(_stmt, "southWestLng")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _result: MutableList<AreaDb> = mutableListOf()
                // Each step moves to the next row. On an empty table the loop ends at once, and
                // the method returns an empty list.
                while (_stmt.step()) {
                    val _item: AreaDb
                    val _tmpRegionId: Int
                    // Integer columns are read as Long and narrowed with toInt. They fit because
                    // the values were written from Int fields.
                    _tmpRegionId = _stmt.getLong(_columnIndexOfRegionId).toInt()
                    val _tmpRegionTypeId: Int
                    _tmpRegionTypeId = _stmt.getLong(_columnIndexOfRegionTypeId).toInt()
                    val _tmpGeojsonBytes: ByteArray
                    _tmpGeojsonBytes = _stmt.getBlob(_columnIndexOfGeojsonBytes)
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
                    _item = AreaDb(_tmpRegionId,_tmpRegionTypeId,_tmpGeojsonBytes,_tmpNorthEastLat,_tmpNorthEastLng,_tmpSouthWestLat,_tmpSouthWestLng,_tmpId)
                    _result.add(_item)
                }
                _result
            } finally {
                // Runs in finally, so the statement is released even when a lookup or a read
                // throws.
                _stmt.close()
            }
        }
    }

    public override suspend fun removeItems(): Int {
        val _sql: String = "DELETE FROM AreaDb"
        return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step runs the DELETE. getTotalChangedRows then reports how many rows it
                // removed: 3 for a table of three rows, and 0 if the table was already empty.
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty: AreaDb uses only Int, Double and ByteArray, which are bound directly.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
