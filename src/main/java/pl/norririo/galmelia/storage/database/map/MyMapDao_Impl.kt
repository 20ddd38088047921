/*
 * Stores and reads map records in the MyMapDb SQLite table through Room. Writes go either through
 * one insert adapter, built once in init, or through single-parameter DELETE statements, and each
 * runs on a writable connection inside a transaction. Reads prepare a SELECT on a read-only
 * connection, step through the rows and rebuild MyMapDb, MyMapMetadataDb or MyMapHeader objects
 * from the columns. Both converter fields serve the write and read paths: photoConverter turns the
 * optional photo to and from text, and myMapIdConverter turns id text into MyMapId for headers.
 * Two methods return Flows that run their query again whenever the MyMapDb table changes.
 */
package pl.norririo.galmelia.storage.database.map

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.storage.database.converters.MyMapIdConverter
import pl.norririo.galmelia.storage.database.converters.PhotoConverter

/**
 * Implements MyMapDao against the RoomDatabase passed to the constructor; every statement below is
 * prepared on a connection that this database supplies.
 */
@Suppress("ktlint")
public class MyMapDao_Impl(
  __db: RoomDatabase,
) : MyMapDao {
  /**
   * Handed to performSuspending or createFlow by each query method, which then supply the
   * connection used inside the block.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every addMap call; it supplies the INSERT OR REPLACE text
   * and binds the nine fields of a MyMapDb into it.
   */
  private val __insertAdapterOfMyMapDb: EntityInsertAdapter<MyMapDb>

  /**
   * Converts a Photo.Url to its stored text with toString and back with toColor; used by the
   * insert binding and by every reader of the photo column.
   */
  private val photoConverter: PhotoConverter = PhotoConverter()

  /**
   * Used only by the header readers, to turn the stored id text into a MyMapId.
   */
  private val myMapIdConverter: MyMapIdConverter = MyMapIdConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfMyMapDb = object : EntityInsertAdapter<MyMapDb>() {
      // OR REPLACE means an entity whose myMapId already exists replaces the old row instead of
      // failing on the primary key, so addMap also updates. The column order here must match bind
      // positions 1 to 9 below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `MyMapDb` (`myMapId`,`content`,`updatedAt`,`name`,`plannedRouteAmount`,`communityRouteAmount`,`pointAmount`,`isArchived`,`photo`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MyMapDb) {
        // SQLite bind positions start at 1 and follow the column list in the query above; the read
        // methods use 0-based column indices instead.
        statement.bindText(1, entity.myMapId)
        statement.bindBlob(2, entity.content)
        statement.bindLong(3, entity.updatedAt)
        statement.bindText(4, entity.name)
        statement.bindLong(5, entity.plannedRouteAmount.toLong())
        statement.bindLong(6, entity.communityRouteAmount.toLong())
        statement.bindLong(7, entity.pointAmount.toLong())
        // Booleans are stored as integers, with true as 1 and false as 0; the readers treat any
        // nonzero value as true.
        val _tmp: Int = if (entity.isArchived) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        // A null photo is stored as SQL NULL without calling the converter, and the readers check
        // for NULL before converting back.
        val _tmpPhoto: String? = entity.photo?.let { photoConverter.toString(it) }
        if (_tmpPhoto == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPhoto)
        }
      }
    }
  }

  /**
   * Runs on a writable connection (read-only false) inside a transaction (true); adding a map
   * whose id already exists replaces that row.
   */
  public override suspend fun addMap(item: MyMapDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMyMapDb.insert(_connection, item)
  }

  /**
   * Runs the interface's own synchronize body inside one transaction, so all saves and removals it
   * performs commit together, or are rolled back together if any step throws.
   */
  public override suspend fun synchronize(mapsToSave: List<MyMapDb>, mapsToRemove: List<MyMapId>) {
    return performInTransactionSuspending(__db) {
      super@MyMapDao_Impl.synchronize(mapsToSave, mapsToRemove)
    }
  }

  /**
   * Reads every row on a read-only connection outside a transaction; an empty table gives an empty
   * list.
   */
  public override suspend fun getMaps(): List<MyMapDb> {
    val _sql: String = "SELECT * FROM MyMapDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are looked up by name because SELECT * does not fix the column order in code;
        // a missing column throws instead of reading the wrong field.
        val _columnIndexOfMyMapId: Int = getColumnIndexOrThrow(_stmt, "myMapId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPlannedRouteAmount: Int = getColumnIndexOrThrow(_stmt, "plannedRouteAmount")
        val _columnIndexOfCommunityRouteAmount: Int = getColumnIndexOrThrow(_stmt, "communityRouteAmount")
        val _columnIndexOfPointAmount: Int = getColumnIndexOrThrow(_stmt, "pointAmount")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
        val _result: MutableList<MyMapDb> = mutableListOf()
        // step returns true while a row is available, so the loop adds one MyMapDb per row and
        // stops after the last one.
        while (_stmt.step()) {
          val _item: MyMapDb
          val _tmpMyMapId: String
          _tmpMyMapId = _stmt.getText(_columnIndexOfMyMapId)
          val _tmpContent: ByteArray
          _tmpContent = _stmt.getBlob(_columnIndexOfContent)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPlannedRouteAmount: Int
          // The counts are read as 64-bit integers and narrowed to Int; since the insert adapter
          // wrote them from Int values, they come back unchanged.
          _tmpPlannedRouteAmount = _stmt.getLong(_columnIndexOfPlannedRouteAmount).toInt()
          val _tmpCommunityRouteAmount: Int
          _tmpCommunityRouteAmount = _stmt.getLong(_columnIndexOfCommunityRouteAmount).toInt()
          val _tmpPointAmount: Int
          _tmpPointAmount = _stmt.getLong(_columnIndexOfPointAmount).toInt()
          val _tmpIsArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
          _tmpIsArchived = _tmp != 0
          val _tmpPhoto: Photo.Url?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfPhoto)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPhoto)
          }
          _tmpPhoto = if (_tmp_1 == null) null else photoConverter.toColor(_tmp_1)
          _item = MyMapDb(_tmpMyMapId,_tmpContent,_tmpUpdatedAt,_tmpName,_tmpPlannedRouteAmount,_tmpCommunityRouteAmount,_tmpPointAmount,_tmpIsArchived,_tmpPhoto)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a
        // conversion throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that runs the same SELECT * as getMaps and runs it again whenever the MyMapDb
   * table is invalidated, for example after addMap or a delete, emitting the full list each time;
   * false means the query is not wrapped in a transaction.
   */
  public override fun observeMaps(): Flow<List<MyMapDb>> {
    val _sql: String = "SELECT * FROM MyMapDb"
    return createFlow(__db, false, arrayOf("MyMapDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfMyMapId: Int = getColumnIndexOrThrow(_stmt, "myMapId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPlannedRouteAmount: Int = getColumnIndexOrThrow(_stmt, "plannedRouteAmount")
        val _columnIndexOfCommunityRouteAmount: Int = getColumnIndexOrThrow(_stmt, "communityRouteAmount")
        val _columnIndexOfPointAmount: Int = getColumnIndexOrThrow(_stmt, "pointAmount")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
        val _result: MutableList<MyMapDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: MyMapDb
          val _tmpMyMapId: String
          _tmpMyMapId = _stmt.getText(_columnIndexOfMyMapId)
          val _tmpContent: ByteArray
          _tmpContent = _stmt.getBlob(_columnIndexOfContent)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPlannedRouteAmount: Int
          _tmpPlannedRouteAmount = _stmt.getLong(_columnIndexOfPlannedRouteAmount).toInt()
          val _tmpCommunityRouteAmount: Int
          _tmpCommunityRouteAmount = _stmt.getLong(_columnIndexOfCommunityRouteAmount).toInt()
          val _tmpPointAmount: Int
          _tmpPointAmount = _stmt.getLong(_columnIndexOfPointAmount).toInt()
          val _tmpIsArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived = _tmp != 0
          val _tmpPhoto: Photo.Url?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfPhoto)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPhoto)
          }
          _tmpPhoto = if (_tmp_1 == null) null else photoConverter.toColor(_tmp_1)
          _item = MyMapDb(_tmpMyMapId,_tmpContent,_tmpUpdatedAt,_tmpName,_tmpPlannedRouteAmount,_tmpCommunityRouteAmount,_tmpPointAmount,_tmpIsArchived,_tmpPhoto)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row whose myMapId equals the argument, or null when none matches; myMapId is the
   * primary key, so at most one row can match and only one step is taken.
   */
  public override suspend fun getMap(myMapId: String): MyMapDb? {
    val _sql: String = "SELECT * FROM MyMapDb WHERE myMapId=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the id to the single placeholder, which is position 1.
        _stmt.bindText(_argIndex, myMapId)
        val _columnIndexOfMyMapId: Int = getColumnIndexOrThrow(_stmt, "myMapId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPlannedRouteAmount: Int = getColumnIndexOrThrow(_stmt, "plannedRouteAmount")
        val _columnIndexOfCommunityRouteAmount: Int = getColumnIndexOrThrow(_stmt, "communityRouteAmount")
        val _columnIndexOfPointAmount: Int = getColumnIndexOrThrow(_stmt, "pointAmount")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
        val _result: MyMapDb?
        if (_stmt.step()) {
          val _tmpMyMapId: String
          _tmpMyMapId = _stmt.getText(_columnIndexOfMyMapId)
          val _tmpContent: ByteArray
          _tmpContent = _stmt.getBlob(_columnIndexOfContent)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPlannedRouteAmount: Int
          _tmpPlannedRouteAmount = _stmt.getLong(_columnIndexOfPlannedRouteAmount).toInt()
          val _tmpCommunityRouteAmount: Int
          _tmpCommunityRouteAmount = _stmt.getLong(_columnIndexOfCommunityRouteAmount).toInt()
          val _tmpPointAmount: Int
          _tmpPointAmount = _stmt.getLong(_columnIndexOfPointAmount).toInt()
          val _tmpIsArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived = _tmp != 0
          val _tmpPhoto: Photo.Url?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfPhoto)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPhoto)
          }
          _tmpPhoto = if (_tmp_1 == null) null else photoConverter.toColor(_tmp_1)
          _result = MyMapDb(_tmpMyMapId,_tmpContent,_tmpUpdatedAt,_tmpName,_tmpPlannedRouteAmount,_tmpCommunityRouteAmount,_tmpPointAmount,_tmpIsArchived,_tmpPhoto)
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
   * Reads only the id and updatedAt of each row, so the content blobs and other columns are never
   * loaded; an empty table gives an empty list.
   */
  public override suspend fun getAllMapsMetadata(): List<MyMapMetadataDb> {
    val _sql: String = "SELECT myMapId,updatedAt FROM MyMapDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<MyMapMetadataDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: MyMapMetadataDb
          val _tmpMyMapId: String
          // Indices 0 and 1 follow the SELECT list order, myMapId then updatedAt, so no lookup by
          // name is needed.
          _tmpMyMapId = _stmt.getText(0)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(1)
          _item = MyMapMetadataDb(_tmpMyMapId,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one MyMapHeader per row without the content blob, newest first: a row with updatedAt
   * 200 comes before one with 100.
   */
  public override suspend fun getMapHeaders(): List<MyMapHeader> {
    val _sql: String = "SELECT myMapId,name,plannedRouteAmount,communityRouteAmount,pointAmount,isArchived,photo FROM MyMapDb ORDER BY updatedAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // These fixed indices match the explicit SELECT list order, so reordering that list
        // requires changing these numbers.
        val _columnIndexOfMyMapId: Int = 0
        val _columnIndexOfName: Int = 1
        val _columnIndexOfPlannedRouteAmount: Int = 2
        val _columnIndexOfCommunityRouteAmount: Int = 3
        val _columnIndexOfPointAmount: Int = 4
        val _columnIndexOfIsArchived: Int = 5
        val _columnIndexOfPhoto: Int = 6
        val _result: MutableList<MyMapHeader> = mutableListOf()
        while (_stmt.step()) {
          val _item: MyMapHeader
          val _tmpId: MyMapId?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfMyMapId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfMyMapId)
          }
          _tmpId = if (_tmp == null) null else myMapIdConverter.toMyMapPointId(_tmp)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPlannedRouteAmount: Int
          _tmpPlannedRouteAmount = _stmt.getLong(_columnIndexOfPlannedRouteAmount).toInt()
          val _tmpCommunityRouteAmount: Int
          _tmpCommunityRouteAmount = _stmt.getLong(_columnIndexOfCommunityRouteAmount).toInt()
          val _tmpPointAmount: Int
          _tmpPointAmount = _stmt.getLong(_columnIndexOfPointAmount).toInt()
          val _tmpIsArchived: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived = _tmp_1 != 0
          val _tmpPhoto: Photo.Url?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfPhoto)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfPhoto)
          }
          _tmpPhoto = if (_tmp_2 == null) null else photoConverter.toColor(_tmp_2)
          _item =
              MyMapHeader(_tmpId,_tmpName,_tmpPlannedRouteAmount,_tmpCommunityRouteAmount,_tmpPointAmount,_tmpIsArchived,_tmpPhoto)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same query and ordering as getMapHeaders, but returns a Flow that emits a fresh
   * header list each time the MyMapDb table changes.
   */
  public override fun observeMapHeaders(): Flow<List<MyMapHeader>> {
    val _sql: String = "SELECT myMapId,name,plannedRouteAmount,communityRouteAmount,pointAmount,isArchived,photo FROM MyMapDb ORDER BY updatedAt DESC"
    return createFlow(__db, false, arrayOf("MyMapDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfMyMapId: Int = 0
        val _columnIndexOfName: Int = 1
        val _columnIndexOfPlannedRouteAmount: Int = 2
        val _columnIndexOfCommunityRouteAmount: Int = 3
        val _columnIndexOfPointAmount: Int = 4
        val _columnIndexOfIsArchived: Int = 5
        val _columnIndexOfPhoto: Int = 6
        val _result: MutableList<MyMapHeader> = mutableListOf()
        while (_stmt.step()) {
          val _item: MyMapHeader
          val _tmpId: MyMapId?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfMyMapId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfMyMapId)
          }
          _tmpId = if (_tmp == null) null else myMapIdConverter.toMyMapPointId(_tmp)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPlannedRouteAmount: Int
          _tmpPlannedRouteAmount = _stmt.getLong(_columnIndexOfPlannedRouteAmount).toInt()
          val _tmpCommunityRouteAmount: Int
          _tmpCommunityRouteAmount = _stmt.getLong(_columnIndexOfCommunityRouteAmount).toInt()
          val _tmpPointAmount: Int
          _tmpPointAmount = _stmt.getLong(_columnIndexOfPointAmount).toInt()
          val _tmpIsArchived: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived = _tmp_1 != 0
          val _tmpPhoto: Photo.Url?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfPhoto)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfPhoto)
          }
          _tmpPhoto = if (_tmp_2 == null) null else photoConverter.toColor(_tmp_2)
          _item =
              MyMapHeader(_tmpId,_tmpName,_tmpPlannedRouteAmount,_tmpCommunityRouteAmount,_tmpPointAmount,_tmpIsArchived,_tmpPhoto)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose myMapId differs from guestMapId, in a write transaction; if no row has
   * that id, the whole table is emptied.
   */
  public override suspend fun deleteAllExceptGuest(guestMapId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM MyMapDb WHERE myMapId!=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, guestMapId)
      // A single step runs the DELETE, which returns no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes the row with the given id in a write transaction; an id that matches no row leaves the
   * table unchanged.
   */
  public override suspend fun delete(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM MyMapDb WHERE myMapId==?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes only the row whose id equals guestMapId, leaving every other map in place.
   */
  public override suspend fun deleteGuestMap(guestMapId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM MyMapDb WHERE myMapId==?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, guestMapId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes the row whose myMapId equals id, using the same single-parameter DELETE and write
   * transaction as delete.
   */
  public override suspend fun deleteFor(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM MyMapDb WHERE myMapId==?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list; both converters this class uses are created as its own fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
