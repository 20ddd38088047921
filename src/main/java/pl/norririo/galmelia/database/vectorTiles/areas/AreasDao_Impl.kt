/*
 * Room DAO implementation for AreaDb that runs each call as a suspending database operation.
 * addItem binds every entity field to a prepared INSERT OR IGNORE through a reusable insert
 * adapter. getItems reads every row by looking up each column's index by name. removeItems clears
 * the table and reports how many rows were deleted.
 */
package pl.norririo.galmelia.database.vectorTiles.areas

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class AreasDao_Impl(
  __db: RoomDatabase,
) : AreasDao {
  private val __db: RoomDatabase

  /**
   * Created once in init and reused for every addItem call.
   */
  private val __insertAdapterOfAreaDb: EntityInsertAdapter<AreaDb>
  init {
    this.__db = __db
    this.__insertAdapterOfAreaDb = object : EntityInsertAdapter<AreaDb>() {
      // The nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. Any other id
      // is inserted as given.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `AreaDb` (`regionId`,`regionTypeId`,`geojsonBytes`,`northEastLat`,`northEastLng`,`southWestLat`,`southWestLng`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))"

      // Bind positions are 1-based and follow the column order in the INSERT. Int fields are
      // widened to Long, and the geojson is bound as a blob.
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
   * Runs as a write (not read-only) inside a transaction. Returns the new row id, or -1 if the row
   * was ignored.
   */
  public override suspend fun addItem(item: AreaDb): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAreaDb.insertAndReturnId(_connection, item)
    _result
  }

  /**
   * Runs read-only without a transaction. An empty table gives an empty list.
   */
  public override suspend fun getItems(): List<AreaDb> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM AreaDb"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfRegionId: Int = getColumnIndexOrThrow(_stmt, "regionId")
      val _columnIndexOfRegionTypeId: Int = getColumnIndexOrThrow(_stmt, "regionTypeId")
      val _columnIndexOfGeojsonBytes: Int = getColumnIndexOrThrow(_stmt, "geojsonBytes")
      val _columnIndexOfNorthEastLat: Int = getColumnIndexOrThrow(_stmt, "northEastLat")
      val _columnIndexOfNorthEastLng: Int = getColumnIndexOrThrow(_stmt, "northEastLng")
      val _columnIndexOfSouthWestLat: Int = getColumnIndexOrThrow(_stmt, "southWestLat")
      val _columnIndexOfSouthWestLng: Int = getColumnIndexOrThrow(_stmt, "southWestLng")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _result: MutableList<AreaDb> = mutableListOf()
      // step returns true for each row and false once the rows run out.
      while (_stmt.step()) {
        val _item: AreaDb
        val _tmpRegionId: Int
        // Integers come back as Long and are narrowed with toInt. Values outside the Int range
        // would be truncated.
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
        // Uses the primary constructor, so the blob and the stored id are kept exactly as read.
        _item = AreaDb(_tmpRegionId,_tmpRegionTypeId,_tmpGeojsonBytes,_tmpNorthEastLat,_tmpNorthEastLng,_tmpSouthWestLat,_tmpSouthWestLng,_tmpId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Runs as a write inside a transaction.
   */
  public override suspend fun removeItems(): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM AreaDb"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
      // Returns the number of rows that the preceding DELETE changed, which is 0 for an already
      // empty table.
      getTotalChangedRows(_connection)
    }
  }

  public companion object {
    /**
     * AreaDb needs no type converters, because every field maps directly to a SQLite column type.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
