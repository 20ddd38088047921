/*
 * Implements SavedRegionsDao on a RoomDatabase, keeping saved map regions in the SavedRegionDb
 * table and their tiles in RegionTileDb; both tables are keyed by a text region id and an integer
 * userId. Inserts go through two EntityInsertAdapter fields that bind an entity's fields to
 * positional SQL parameters. Every other method prepares a statement, binds its arguments, steps
 * through the rows and builds entities from columns looked up by name. All work runs inside
 * performSuspending or performInTransactionSuspending, so callers must be in a coroutine. The two
 * tables are linked only by matching text values, and no delete here touches both.
 */
package pl.norririo.galmelia.offlineMaps.storage.savedRegions

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Holds no state besides the database handle and the two insert adapters. Each call borrows a
 * connection from __db for the length of its block, so a connection never outlives a single method
 * call.
 */
class SavedRegionsDao_Impl(
  private val __db: RoomDatabase,
) : SavedRegionsDao {
  /**
   * Writes one SavedRegionDb row per call. The adapter is built once and reused by every addItem
   * call.
   */
  private val __insertAdapterOfSavedRegionDb: EntityInsertAdapter<SavedRegionDb> = object : EntityInsertAdapter<SavedRegionDb>() {
    // With INSERT OR IGNORE, a row that breaks a uniqueness or key constraint is skipped and no
    // error is raised. nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 does
    // not store 0 as its key; any other id, such as 5, is stored as given.
    protected override fun createQuery(): String = "INSERT OR IGNORE INTO `SavedRegionDb` (`regionIdWithType`,`isClaimedDb`,`userId`,`version`,`northEastLat`,`northEastLng`,`southWestLat`,`southWestLng`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))"

    // Parameter positions 1 to 9 must follow the column list in createQuery exactly. If a column
    // is added or reordered, both places have to change together.
    protected override fun bind(statement: SQLiteStatement, entity: SavedRegionDb) {
      statement.bindText(1, entity.regionIdWithType)
      // The claimed flag is held as an Int and stored as an integer. A value of 1 is written as 1
      // and read back unchanged.
      statement.bindLong(2, entity.isClaimedDb.toLong())
      statement.bindLong(3, entity.userId.toLong())
      statement.bindLong(4, entity.version.toLong())
      statement.bindDouble(5, entity.northEastLat)
      statement.bindDouble(6, entity.northEastLng)
      statement.bindDouble(7, entity.southWestLat)
      statement.bindDouble(8, entity.southWestLng)
      // This is bound last because it fills the nullif placeholder, which is the ninth parameter.
      statement.bindLong(9, entity.id.toLong())
    }
  }

  /**
   * Writes one RegionTileDb row per call. The tile is stored as text, and the row points to its
   * region only through savedRegionIdWithType.
   */
  private val __insertAdapterOfRegionTileDb: EntityInsertAdapter<RegionTileDb> = object : EntityInsertAdapter<RegionTileDb>() {
    // Uses the same ignore-on-conflict and zero-id-to-NULL rules as the region adapter. Here the
    // id is the fourth parameter.
    protected override fun createQuery(): String = "INSERT OR IGNORE INTO `RegionTileDb` (`savedRegionIdWithType`,`userId`,`tile`,`id`) VALUES (?,?,?,nullif(?, 0))"

    protected override fun bind(statement: SQLiteStatement, entity: RegionTileDb) {
      statement.bindText(1, entity.savedRegionIdWithType)
      statement.bindLong(2, entity.userId.toLong())
      statement.bindText(3, entity.tile)
      statement.bindLong(4, entity.id.toLong())
    }
  }

  /**
   * performSuspending is called with isReadOnly false and inTransaction true, so the insert runs
   * as a write in its own transaction. The returned Long is the row id reported by the adapter.
   */
  override suspend fun addItem(item: SavedRegionDb): Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSavedRegionDb.insertAndReturnId(_connection, entity = item)
        }

  /**
   * Inserts a single tile per call. Adding many tiles means many separate transactions unless the
   * caller wraps them in one.
   */
  override suspend fun addTileItem(item: RegionTileDb): Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfRegionTileDb.insertAndReturnId(_connection, entity = item)
        }

  /**
   * Calls the interface's own getFullItems implementation inside one transaction. Every query that
   * implementation makes therefore sees the same database state, even if writes happen at the same
   * time.
   */
  override suspend fun getFullItems(userId: Int):
      List<FullSavedRegionDb> {
        return performInTransactionSuspending(__db) {
      super.getFullItems(userId)
        }
  }

  /**
   * Returns all region rows for one user, in no stated order. If the user has no rows, the result
   * is an empty list, not null.
   */
  override suspend fun getItems(userId: Int): List<SavedRegionDb> {
    val _sql: String = "SELECT * FROM SavedRegionDb WHERE userId=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        // Columns are found by name in the SELECT * result, so the table's column order does not
        // matter. A missing column throws here, before any row is read.
        val _columnIndexOfRegionIdWithType: Int = getColumnIndexOrThrow(_stmt, "regionIdWithType")
        val _columnIndexOfIsClaimedDb: Int = getColumnIndexOrThrow(_stmt, "isClaimedDb")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfNorthEastLat: Int = getColumnIndexOrThrow(_stmt, "northEastLat")
        val _columnIndexOfNorthEastLng: Int = getColumnIndexOrThrow(_stmt, "northEastLng")
        val _columnIndexOfSouthWestLat: Int = getColumnIndexOrThrow(_stmt, "southWestLat")
        val _columnIndexOfSouthWestLng: Int = getColumnIndexOrThrow(_stmt, "southWestLng")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<SavedRegionDb> = mutableListOf()
        // step() moves to the next row and returns false once the rows run out. Each call
        // therefore adds exactly one entity to the result.
        while (_stmt.step()) {
          val _item: SavedRegionDb
          val _tmpRegionIdWithType: String
          _tmpRegionIdWithType = _stmt.getText(_columnIndexOfRegionIdWithType)
          val _tmpIsClaimedDb: Int
          // Integer columns are read as Long and narrowed with toInt(). A stored value outside the
          // Int range would be truncated.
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
          _item = SavedRegionDb(_tmpRegionIdWithType,_tmpIsClaimedDb,_tmpUserId,_tmpVersion,_tmpNorthEastLat,_tmpNorthEastLng,_tmpSouthWestLat,_tmpSouthWestLng,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches on regionIdWithType only, across every userId. If several rows match, only the first
   * row the query returns is mapped and the rest are ignored.
   */
  override suspend fun getItem(regionIdWithType: String): SavedRegionDb? {
    val _sql: String = "SELECT * FROM SavedRegionDb WHERE regionIdWithType=?"
    // Runs as a read-only call without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, regionIdWithType)
        val _columnIndexOfRegionIdWithType: Int = getColumnIndexOrThrow(_stmt, "regionIdWithType")
        val _columnIndexOfIsClaimedDb: Int = getColumnIndexOrThrow(_stmt, "isClaimedDb")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfNorthEastLat: Int = getColumnIndexOrThrow(_stmt, "northEastLat")
        val _columnIndexOfNorthEastLng: Int = getColumnIndexOrThrow(_stmt, "northEastLng")
        val _columnIndexOfSouthWestLat: Int = getColumnIndexOrThrow(_stmt, "southWestLat")
        val _columnIndexOfSouthWestLng: Int = getColumnIndexOrThrow(_stmt, "southWestLng")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: SavedRegionDb?
        if (_stmt.step()) {
          val _tmpRegionIdWithType: String
          _tmpRegionIdWithType = _stmt.getText(_columnIndexOfRegionIdWithType)
          val _tmpIsClaimedDb: Int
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
          _result = SavedRegionDb(_tmpRegionIdWithType,_tmpIsClaimedDb,_tmpUserId,_tmpVersion,_tmpNorthEastLat,_tmpNorthEastLng,_tmpSouthWestLat,_tmpSouthWestLng,_tmpId)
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
   * Same as the single-argument getItem but also filtered by userId. Here performSuspending is
   * called with inTransaction true, so the read runs inside a transaction.
   */
  override suspend fun getItem(regionIdWithType: String, userId: Int): SavedRegionDb? {
    val _sql: String = "SELECT * FROM SavedRegionDb WHERE regionIdWithType=? AND userId=?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, regionIdWithType)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfRegionIdWithType: Int = getColumnIndexOrThrow(_stmt, "regionIdWithType")
        val _columnIndexOfIsClaimedDb: Int = getColumnIndexOrThrow(_stmt, "isClaimedDb")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfNorthEastLat: Int = getColumnIndexOrThrow(_stmt, "northEastLat")
        val _columnIndexOfNorthEastLng: Int = getColumnIndexOrThrow(_stmt, "northEastLng")
        val _columnIndexOfSouthWestLat: Int = getColumnIndexOrThrow(_stmt, "southWestLat")
        val _columnIndexOfSouthWestLng: Int = getColumnIndexOrThrow(_stmt, "southWestLng")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: SavedRegionDb?
        if (_stmt.step()) {
          val _tmpRegionIdWithType: String
          _tmpRegionIdWithType = _stmt.getText(_columnIndexOfRegionIdWithType)
          val _tmpIsClaimedDb: Int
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
          _result = SavedRegionDb(_tmpRegionIdWithType,_tmpIsClaimedDb,_tmpUserId,_tmpVersion,_tmpNorthEastLat,_tmpNorthEastLng,_tmpSouthWestLat,_tmpSouthWestLng,_tmpId)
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
   * The EXISTS subquery always yields one row holding 0 or 1. For example, two matching rows still
   * give 1, which becomes true.
   */
  override suspend fun areaExists(regionIdWithType: String, userId: Int): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT * FROM SavedRegionDb WHERE regionIdWithType=? AND userId=?)"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, regionIdWithType)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          // The value is read by position 0 because the SELECT EXISTS result has a single unnamed
          // column.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every tile row for the user across all regions. The result is empty when none exist.
   */
  override suspend fun getTiles(userId: Int): List<RegionTileDb> {
    val _sql: String = "SELECT * FROM RegionTileDb WHERE userId=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfSavedRegionIdWithType: Int = getColumnIndexOrThrow(_stmt, "savedRegionIdWithType")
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
          _item = RegionTileDb(_tmpSavedRegionIdWithType,_tmpUserId,_tmpTile,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The region id filters the savedRegionIdWithType column, so it must be the same text stored on
   * the region row for its tiles to be found.
   */
  override suspend fun getTilesForRegion(regionIdWithType: String, userId: Int): List<RegionTileDb> {
    val _sql: String = "SELECT * FROM RegionTileDb WHERE savedRegionIdWithType=? AND userId=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, regionIdWithType)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfSavedRegionIdWithType: Int = getColumnIndexOrThrow(_stmt, "savedRegionIdWithType")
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
          _item = RegionTileDb(_tmpSavedRegionIdWithType,_tmpUserId,_tmpTile,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes matching region rows for every userId, not just one user. It leaves RegionTileDb rows
   * in place.
   */
  override suspend fun deleteItem(regionIdWithType: String) {
    val _sql: String = "DELETE FROM SavedRegionDb WHERE regionIdWithType=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, regionIdWithType)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only region rows matching both the region id and the userId. The tiles stay until
   * removeSavedTiles is called with the same arguments.
   */
  override suspend fun removeSavedRegion(regionIdWithType: String, userId: Int) {
    val _sql: String = "DELETE FROM SavedRegionDb WHERE regionIdWithType=? AND userId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, regionIdWithType)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the tile rows for one region and user. A region with no tiles simply deletes nothing.
   */
  override suspend fun removeSavedTiles(regionIdWithType: String, userId: Int) {
    val _sql: String = "DELETE FROM RegionTileDb WHERE savedRegionIdWithType=? AND userId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, regionIdWithType)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to text, integer or real values, so
     * no type converters are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
