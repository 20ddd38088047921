/*
 * Stores and reads map state rows in the map_states table through Room's SQLite driver API. All
 * writes go through one insert adapter that upserts by primary key, so saving a row whose map_code
 * already exists overwrites it. Reads come in two forms: suspend one-shot queries run with
 * performSuspending, and Flows built with createFlow that run their query again whenever
 * map_states changes. Every read turns a row into a MapStateStructure the same way: nullable
 * columns are checked with isNull, and booleans are stored as integers and read back with nonzero
 * meaning true. Each prepared statement is closed in a finally block once its rows are read.
 */
package pl.norririo.galmelia.database.offlineMaps.state

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements MapStateDao against the RoomDatabase passed in; every method gets its connections
 * through __db, and the Flows rely on __db's change tracking for map_states.
 */
@Suppress("ktlint:standard:backing-property-naming", "ClassName")
public class MapStateDao_Impl(
  private val __db: RoomDatabase
) : MapStateDao {
  /**
   * Shared by both save overloads. The seven placeholders in the SQL map one to one, in column
   * order, to bind positions 1 to 7 in bind, so changing the column list means changing both.
   */
  private val __insertAdapterOfMapStateStructure: EntityInsertAdapter<MapStateStructure> = object : EntityInsertAdapter<MapStateStructure>() {
    // OR REPLACE turns a primary key conflict on map_code into delete-then-insert, so a save never
    // fails on a duplicate key.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `map_states` (`map_code`,`map_id`,`map_state`,`price_string`,`version`,`is_valid`,`is_downloaded`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: MapStateStructure) {
      // The first three properties are non-null and are bound directly; map_state is widened from
      // Int to Long because SQLite integers are bound as 64-bit values.
      statement.bindText(1, entity.map_code)
      statement.bindLong(2, entity.map_id)
      statement.bindLong(3, entity.map_state.toLong())
      // Absent values bind SQL NULL rather than a default, so a later read gives back null, not an
      // empty string or 0.
      val _tmpPrice_string: String? = entity.price_string
      if (_tmpPrice_string == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpPrice_string)
      }
      val _tmpVersion: Int? = entity.version
      if (_tmpVersion == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpVersion.toLong())
      }
      // Keeps all three states of a Boolean?: true becomes 1, false becomes 0 and null stays NULL.
      val _tmp: Int? = entity.is_valid?.let { if (it) 1 else 0 }
      if (_tmp == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmp.toLong())
      }
      val _tmp_1: Int? = entity.is_downloaded?.let { if (it) 1 else 0 }
      if (_tmp_1 == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmp_1.toLong())
      }
    }
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction (inTransaction true).
   */
  public override suspend fun save(mapStateStructure: MapStateStructure): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMapStateStructure.insert(_connection, mapStateStructure)
  }

  /**
   * The whole list is inserted inside one transaction, so a failure rolls back all of it. If two
   * items share a map_code, the later one replaces the earlier, and an empty list writes nothing.
   */
  public override suspend fun save(mapStateStructures: List<MapStateStructure>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMapStateStructure.insert(_connection, mapStateStructures)
  }

  /**
   * Read-only and outside a transaction. Because map_code is the primary key, at most one row can
   * match, so a single step is enough; no match returns null.
   */
  public override suspend fun find(mapCode: String): MapStateStructure? {
    val _sql: String = "SELECT * FROM map_states WHERE map_code = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, mapCode)
        // Columns are found by name, so the order SELECT * returns them in does not matter; a
        // missing column throws instead of reading the wrong field.
        val _columnIndexOfMapCode: Int = getColumnIndexOrThrow(_stmt, "map_code")
        val _columnIndexOfMapId: Int = getColumnIndexOrThrow(_stmt, "map_id")
        val _columnIndexOfMapState: Int = getColumnIndexOrThrow(_stmt, "map_state")
        val _columnIndexOfPriceString: Int = getColumnIndexOrThrow(_stmt, "price_string")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsValid: Int = getColumnIndexOrThrow(_stmt, "is_valid")
        val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_stmt, "is_downloaded")
        val _result: MapStateStructure?
        if (_stmt.step()) {
          val _tmpMap_code: String
          _tmpMap_code = _stmt.getText(_columnIndexOfMapCode)
          val _tmpMap_id: Long
          _tmpMap_id = _stmt.getLong(_columnIndexOfMapId)
          val _tmpMap_state: Int
          // toInt keeps only the low 32 bits, so a stored value outside the Int range would not
          // come back unchanged.
          _tmpMap_state = _stmt.getLong(_columnIndexOfMapState).toInt()
          val _tmpPrice_string: String?
          if (_stmt.isNull(_columnIndexOfPriceString)) {
            _tmpPrice_string = null
          } else {
            _tmpPrice_string = _stmt.getText(_columnIndexOfPriceString)
          }
          val _tmpVersion: Int?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          }
          val _tmpIs_valid: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsValid)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsValid).toInt()
          }
          // Any nonzero value reads as true: 1 gives true, 2 gives true and 0 gives false, while
          // NULL stays null.
          _tmpIs_valid = _tmp?.let { it != 0 }
          val _tmpIs_downloaded: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsDownloaded)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsDownloaded).toInt()
          }
          _tmpIs_downloaded = _tmp_1?.let { it != 0 }
          // Arguments are positional and must follow the constructor's parameter order.
          _result = MapStateStructure(_tmpMap_code,_tmpMap_id,_tmpMap_state,_tmpPrice_string,_tmpVersion,_tmpIs_valid,_tmpIs_downloaded)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when reading a column throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row, or an empty list for an empty table; with no ORDER BY, the row order is
   * whatever SQLite yields.
   */
  public override suspend fun getAll(): List<MapStateStructure> {
    val _sql: String = "SELECT * FROM map_states"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfMapCode: Int = getColumnIndexOrThrow(_stmt, "map_code")
        val _columnIndexOfMapId: Int = getColumnIndexOrThrow(_stmt, "map_id")
        val _columnIndexOfMapState: Int = getColumnIndexOrThrow(_stmt, "map_state")
        val _columnIndexOfPriceString: Int = getColumnIndexOrThrow(_stmt, "price_string")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsValid: Int = getColumnIndexOrThrow(_stmt, "is_valid")
        val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_stmt, "is_downloaded")
        val _result: MutableList<MapStateStructure> = mutableListOf()
        // Each step moves to the next row, and each row adds exactly one item to the result.
        while (_stmt.step()) {
          val _item: MapStateStructure
          val _tmpMap_code: String
          _tmpMap_code = _stmt.getText(_columnIndexOfMapCode)
          val _tmpMap_id: Long
          _tmpMap_id = _stmt.getLong(_columnIndexOfMapId)
          val _tmpMap_state: Int
          _tmpMap_state = _stmt.getLong(_columnIndexOfMapState).toInt()
          val _tmpPrice_string: String?
          if (_stmt.isNull(_columnIndexOfPriceString)) {
            _tmpPrice_string = null
          } else {
            _tmpPrice_string = _stmt.getText(_columnIndexOfPriceString)
          }
          val _tmpVersion: Int?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          }
          val _tmpIs_valid: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsValid)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsValid).toInt()
          }
          _tmpIs_valid = _tmp?.let { it != 0 }
          val _tmpIs_downloaded: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsDownloaded)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsDownloaded).toInt()
          }
          _tmpIs_downloaded = _tmp_1?.let { it != 0 }
          _item = MapStateStructure(_tmpMap_code,_tmpMap_id,_tmpMap_state,_tmpPrice_string,_tmpVersion,_tmpIs_valid,_tmpIs_downloaded)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Nothing is queried here. The block runs when the Flow is collected and again after each change
   * to map_states, for example a save, emitting a fresh full list each time.
   */
  public override fun observeAll(): Flow<List<MapStateStructure>> {
    val _sql: String = "SELECT * FROM map_states"
    return createFlow(__db, false, arrayOf("map_states")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfMapCode: Int = getColumnIndexOrThrow(_stmt, "map_code")
        val _columnIndexOfMapId: Int = getColumnIndexOrThrow(_stmt, "map_id")
        val _columnIndexOfMapState: Int = getColumnIndexOrThrow(_stmt, "map_state")
        val _columnIndexOfPriceString: Int = getColumnIndexOrThrow(_stmt, "price_string")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsValid: Int = getColumnIndexOrThrow(_stmt, "is_valid")
        val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_stmt, "is_downloaded")
        val _result: MutableList<MapStateStructure> = mutableListOf()
        while (_stmt.step()) {
          val _item: MapStateStructure
          val _tmpMap_code: String
          _tmpMap_code = _stmt.getText(_columnIndexOfMapCode)
          val _tmpMap_id: Long
          _tmpMap_id = _stmt.getLong(_columnIndexOfMapId)
          val _tmpMap_state: Int
          _tmpMap_state = _stmt.getLong(_columnIndexOfMapState).toInt()
          val _tmpPrice_string: String?
          if (_stmt.isNull(_columnIndexOfPriceString)) {
            _tmpPrice_string = null
          } else {
            _tmpPrice_string = _stmt.getText(_columnIndexOfPriceString)
          }
          val _tmpVersion: Int?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          }
          val _tmpIs_valid: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsValid)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsValid).toInt()
          }
          _tmpIs_valid = _tmp?.let { it != 0 }
          val _tmpIs_downloaded: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsDownloaded)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsDownloaded).toInt()
          }
          _tmpIs_downloaded = _tmp_1?.let { it != 0 }
          _item = MapStateStructure(_tmpMap_code,_tmpMap_id,_tmpMap_state,_tmpPrice_string,_tmpVersion,_tmpIs_valid,_tmpIs_downloaded)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits null while no row has this code and the row once one is saved. Because it watches the
   * whole map_states table, a change to any other row also makes it emit again, possibly with an
   * unchanged value.
   */
  public override fun observe(mapCode: String): Flow<MapStateStructure?> {
    val _sql: String = "SELECT * FROM map_states WHERE map_code = ?"
    return createFlow(__db, false, arrayOf("map_states")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, mapCode)
        val _columnIndexOfMapCode: Int = getColumnIndexOrThrow(_stmt, "map_code")
        val _columnIndexOfMapId: Int = getColumnIndexOrThrow(_stmt, "map_id")
        val _columnIndexOfMapState: Int = getColumnIndexOrThrow(_stmt, "map_state")
        val _columnIndexOfPriceString: Int = getColumnIndexOrThrow(_stmt, "price_string")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsValid: Int = getColumnIndexOrThrow(_stmt, "is_valid")
        val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_stmt, "is_downloaded")
        val _result: MapStateStructure?
        if (_stmt.step()) {
          val _tmpMap_code: String
          _tmpMap_code = _stmt.getText(_columnIndexOfMapCode)
          val _tmpMap_id: Long
          _tmpMap_id = _stmt.getLong(_columnIndexOfMapId)
          val _tmpMap_state: Int
          _tmpMap_state = _stmt.getLong(_columnIndexOfMapState).toInt()
          val _tmpPrice_string: String?
          if (_stmt.isNull(_columnIndexOfPriceString)) {
            _tmpPrice_string = null
          } else {
            _tmpPrice_string = _stmt.getText(_columnIndexOfPriceString)
          }
          val _tmpVersion: Int?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          }
          val _tmpIs_valid: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsValid)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsValid).toInt()
          }
          _tmpIs_valid = _tmp?.let { it != 0 }
          val _tmpIs_downloaded: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsDownloaded)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsDownloaded).toInt()
          }
          _tmpIs_downloaded = _tmp_1?.let { it != 0 }
          _result = MapStateStructure(_tmpMap_code,_tmpMap_id,_tmpMap_state,_tmpPrice_string,_tmpVersion,_tmpIs_valid,_tmpIs_downloaded)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built once, here, with one placeholder per list element; for three codes it ends in
   * "IN (?,?,?)", and an empty list adds no placeholders. The same list is bound again each time
   * the Flow runs, so its size must stay equal to the placeholder count.
   */
  public override fun observe(mapCodes: List<String>): Flow<List<MapStateStructure>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM map_states WHERE map_code IN (")
    val _inputSize: Int = mapCodes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("map_states")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the codes in list order, so list element i fills placeholder i + 1. A code
        // repeated in the list still matches its row only once under IN.
        for (_item: String in mapCodes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfMapCode: Int = getColumnIndexOrThrow(_stmt, "map_code")
        val _columnIndexOfMapId: Int = getColumnIndexOrThrow(_stmt, "map_id")
        val _columnIndexOfMapState: Int = getColumnIndexOrThrow(_stmt, "map_state")
        val _columnIndexOfPriceString: Int = getColumnIndexOrThrow(_stmt, "price_string")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsValid: Int = getColumnIndexOrThrow(_stmt, "is_valid")
        val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_stmt, "is_downloaded")
        val _result: MutableList<MapStateStructure> = mutableListOf()
        // Rows arrive in table order, not list order, and codes without a row are simply absent,
        // so the result can be shorter than mapCodes.
        while (_stmt.step()) {
          val _item_1: MapStateStructure
          val _tmpMap_code: String
          _tmpMap_code = _stmt.getText(_columnIndexOfMapCode)
          val _tmpMap_id: Long
          _tmpMap_id = _stmt.getLong(_columnIndexOfMapId)
          val _tmpMap_state: Int
          _tmpMap_state = _stmt.getLong(_columnIndexOfMapState).toInt()
          val _tmpPrice_string: String?
          if (_stmt.isNull(_columnIndexOfPriceString)) {
            _tmpPrice_string = null
          } else {
            _tmpPrice_string = _stmt.getText(_columnIndexOfPriceString)
          }
          val _tmpVersion: Int?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          }
          val _tmpIs_valid: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsValid)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsValid).toInt()
          }
          _tmpIs_valid = _tmp?.let { it != 0 }
          val _tmpIs_downloaded: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsDownloaded)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsDownloaded).toInt()
          }
          _tmpIs_downloaded = _tmp_1?.let { it != 0 }
          _item_1 = MapStateStructure(_tmpMap_code,_tmpMap_id,_tmpMap_state,_tmpPrice_string,_tmpVersion,_tmpIs_valid,_tmpIs_downloaded)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list: every column is text or an integer, and booleans are converted
     * inline, so no converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
