/*
 * Implements MapInfoDao over a Room database by reading and writing the maps, countries and
 * publishers tables through prepared SQLite statements. Writes go through three insert adapters
 * built once in init. Each adapter binds an entity's fields to the positional parameters of an
 * INSERT OR REPLACE statement. Reads take or build a SQL string, run it on a connection lent by
 * performSuspending, map each row into a model object and close the statement in a finally block.
 * The countries array is written as text and turned back into an array on read; the area array is
 * only ever written.
 */
package pl.norririo.galmelia.database.offlineMaps.info

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import pl.norririo.galmelia.database.offlineMaps.country.CountryStructure
import pl.norririo.galmelia.database.offlineMaps.internalModels.MapAreaModel
import pl.norririo.galmelia.database.offlineMaps.internalModels.OfflineMapDetailModel
import pl.norririo.galmelia.database.offlineMaps.internalModels.OfflineMapListElementModel
import pl.norririo.galmelia.database.offlineMaps.internalModels.OfflineMapModel
import pl.norririo.galmelia.database.offlineMaps.publisher.PublisherStructure
import pl.norririo.galmelia.database.typeConverter.DoubleArrayConverter
import pl.norririo.galmelia.database.typeConverter.StringArrayConverter

/**
 * Each method does its work inside performSuspending, so it must be called from a coroutine. The
 * connection passed to each block is used only inside that block.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class MapInfoDao_Impl(
  __db: RoomDatabase,
) : MapInfoDao {
  /**
   * Passed to performSuspending by every method to obtain a connection. It is assigned in init
   * from the constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Writes one maps row per entity. Both save overloads share it.
   */
  private val __insertAdapterOfMapInfoStructure: EntityInsertAdapter<MapInfoStructure>

  /**
   * Writes countries rows for saveCountries.
   */
  private val __insertAdapterOfCountryStructure: EntityInsertAdapter<CountryStructure>

  /**
   * Writes publishers rows for savePublishers.
   */
  private val __insertAdapterOfPublisherStructure: EntityInsertAdapter<PublisherStructure>

  /**
   * Turns a map's area array into the text bound to the area column. No query in this class reads
   * area back.
   */
  private val __doubleArrayConverter: DoubleArrayConverter = DoubleArrayConverter()

  private val __stringArrayConverter: StringArrayConverter = StringArrayConverter()
  /**
   * Every field is set before any method can run, so each adapter exists by the time the first
   * save call arrives.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfMapInfoStructure = object : EntityInsertAdapter<MapInfoStructure>() {
      // INSERT OR REPLACE means a row that clashes on a key is deleted and written again. Saving
      // the same map twice therefore leaves one row holding the latest values instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `maps` (`id`,`size`,`routes`,`code`,`name`,`original_name`,`scale`,`area`,`shape`,`description`,`keywords`,`countries`,`cover`,`fragment`,`version`,`publisher_id`,`tier`,`legend`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter positions are 1-based and must follow the column list in createQuery: id is 1,
      // size is 2, legend is 18. Adding or moving a column means shifting every later index here.
      protected override fun bind(statement: SQLiteStatement, entity: MapInfoStructure) {
        statement.bindLong(1, entity.id)
        // A nullable Int cannot be bound directly. Null becomes SQL NULL; otherwise the value is
        // widened, so a size of 42 binds as 42L.
        val _tmpSize: Int? = entity.size
        if (_tmpSize == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpSize.toLong())
        }
        // routes and tier are non-null Int fields, widened to Long. id and publisher_id are bound
        // as they are.
        statement.bindLong(3, entity.routes.toLong())
        statement.bindText(4, entity.code)
        statement.bindText(5, entity.name)
        statement.bindText(6, entity.original_name)
        statement.bindText(7, entity.scale)
        // The converter's text is bound unchanged; DoubleArrayConverter alone defines its format.
        statement.bindText(8, __doubleArrayConverter.toString(entity.area))
        statement.bindText(9, entity.shape)
        statement.bindText(10, entity.description)
        statement.bindText(11, entity.keywords)
        // The countries array is stored as the converter's text and decoded by the same converter
        // in the read queries below.
        statement.bindText(12, __stringArrayConverter.toString(entity.countries))
        statement.bindText(13, entity.cover)
        // fragment, version and legend follow the same null branch as size, so a missing value is
        // stored as SQL NULL rather than as empty text.
        val _tmpFragment: String? = entity.fragment
        if (_tmpFragment == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpFragment)
        }
        val _tmpVersion: Int? = entity.version
        if (_tmpVersion == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpVersion.toLong())
        }
        // findMapDetail and getMapListElements join on this value against publishers.id. A map
        // whose publisher row is absent will not appear in those results.
        statement.bindLong(16, entity.publisher_id)
        statement.bindLong(17, entity.tier.toLong())
        val _tmpLegend: String? = entity.legend
        if (_tmpLegend == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpLegend)
        }
      }
    }
    this.__insertAdapterOfCountryStructure = object : EntityInsertAdapter<CountryStructure>() {
      // If a country clashes with an existing row on a key, that row is replaced by the new
      // values.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `countries` (`code`,`flag`,`name`) VALUES (?,?,?)"

      // code, flag and name are bound without a null branch; only non-null strings reach these
      // columns.
      protected override fun bind(statement: SQLiteStatement, entity: CountryStructure) {
        statement.bindText(1, entity.code)
        statement.bindText(2, entity.flag)
        statement.bindText(3, entity.name)
      }
    }
    this.__insertAdapterOfPublisherStructure = object : EntityInsertAdapter<PublisherStructure>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `publishers` (`id`,`name`,`logo`) VALUES (?,?,?)"

      // logo is the only nullable publisher field. Null binds as SQL NULL, and the joined queries
      // read it back with an isNull check.
      protected override fun bind(statement: SQLiteStatement, entity: PublisherStructure) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmpLogo: String? = entity.logo
        if (_tmpLogo == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLogo)
        }
      }
    }
  }

  /**
   * The arguments (false, true) request a writable connection inside a transaction, so the insert
   * commits as one unit.
   */
  public override suspend fun save(mapInfoStructure: MapInfoStructure): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMapInfoStructure.insert(_connection, mapInfoStructure)
  }

  /**
   * All elements are inserted in the same transaction. An exception on any element propagates out
   * of the block, and the batch is not committed. An empty list inserts nothing.
   */
  public override suspend fun save(mapInfoStructures: List<MapInfoStructure>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMapInfoStructure.insert(_connection, mapInfoStructures)
  }

  /**
   * Same transactional write as save, for countries. Existing countries are replaced under the
   * REPLACE rule above.
   */
  public override suspend fun saveCountries(countries: List<CountryStructure>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCountryStructure.insert(_connection, countries)
  }

  /**
   * Same transactional write for publishers. Run this before the maps that point at them are read
   * through the joined queries.
   */
  public override suspend fun savePublishers(publishers: List<PublisherStructure>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPublisherStructure.insert(_connection, publishers)
  }

  /**
   * Builds an IN list with one placeholder per code, so three codes give "in(?,?,?)". Each code is
   * then bound in array order. Codes with no matching row are simply absent, and because there is
   * no ORDER BY, the result order is not tied to the order of codes.
   */
  public override suspend fun getCountries(codes: Array<String>): List<CountryStructure> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM countries WHERE code in(")
    val _inputSize: Int = codes.size
    // With an empty array no placeholders are written, and the loop below binds nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The arguments (true, false) request a read-only connection without a transaction. All the
    // queries below use this pair.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding must finish before the first step(). Indices start at 1 and advance in step with
        // the placeholders appended above.
        var _argIndex: Int = 1
        for (_item: String in codes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Columns are found by name because the query selects *, so their positions depend on the
        // table layout. A missing column throws here instead of letting the loop read the wrong
        // field.
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<CountryStructure> = mutableListOf()
        // step() returns false once the rows run out. No match yields an empty list, never null.
        while (_stmt.step()) {
          val _item_1: CountryStructure
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpFlag: String
          _tmpFlag = _stmt.getText(_columnIndexOfFlag)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _item_1 = CountryStructure(_tmpCode,_tmpFlag,_tmpName)
          _result.add(_item_1)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding, a column lookup or a row
        // read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Reads every country with the same name-based column lookup and row mapping as the filtered
   * overload.
   */
  public override suspend fun getCountries(): List<CountryStructure> {
    val _sql: String = "SELECT * FROM countries"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<CountryStructure> = mutableListOf()
        while (_stmt.step()) {
          val _item: CountryStructure
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpFlag: String
          _tmpFlag = _stmt.getText(_columnIndexOfFlag)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _item = CountryStructure(_tmpCode,_tmpFlag,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches every column of every map but keeps only id, code, name, shape and publisher_id in
   * each MapAreaModel.
   */
  public override suspend fun getMapAreas(): List<MapAreaModel> {
    val _sql: String = "SELECT * FROM maps"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfShape: Int = getColumnIndexOrThrow(_stmt, "shape")
        val _columnIndexOfPublisherId: Int = getColumnIndexOrThrow(_stmt, "publisher_id")
        val _result: MutableList<MapAreaModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: MapAreaModel
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpShape: String
          _tmpShape = _stmt.getText(_columnIndexOfShape)
          val _tmpPublisherId: Long
          _tmpPublisherId = _stmt.getLong(_columnIndexOfPublisherId)
          _item = MapAreaModel(_tmpId,_tmpCode,_tmpName,_tmpShape,_tmpPublisherId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same IN-list construction as getCountries, with Long ids: two ids give "in(?,?)" bound at
   * positions 1 and 2. An id that matches no map contributes no row.
   */
  public override suspend fun getMapAreas(ids: List<Long>): List<MapAreaModel> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM maps WHERE id in(")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order. A repeated id only repeats a placeholder and does not
        // produce a duplicate row.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfShape: Int = getColumnIndexOrThrow(_stmt, "shape")
        val _columnIndexOfPublisherId: Int = getColumnIndexOrThrow(_stmt, "publisher_id")
        val _result: MutableList<MapAreaModel> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: MapAreaModel
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpShape: String
          _tmpShape = _stmt.getText(_columnIndexOfShape)
          val _tmpPublisherId: Long
          _tmpPublisherId = _stmt.getLong(_columnIndexOfPublisherId)
          _item_1 = MapAreaModel(_tmpId,_tmpCode,_tmpName,_tmpShape,_tmpPublisherId)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only the first row is read. When no map has this id, the result is null.
   */
  public override suspend fun findMapArea(id: Long): MapAreaModel? {
    val _sql: String = "SELECT * FROM maps WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfShape: Int = getColumnIndexOrThrow(_stmt, "shape")
        val _columnIndexOfPublisherId: Int = getColumnIndexOrThrow(_stmt, "publisher_id")
        val _result: MapAreaModel?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpShape: String
          _tmpShape = _stmt.getText(_columnIndexOfShape)
          val _tmpPublisherId: Long
          _tmpPublisherId = _stmt.getLong(_columnIndexOfPublisherId)
          _result = MapAreaModel(_tmpId,_tmpCode,_tmpName,_tmpShape,_tmpPublisherId)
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
   * Inner-joins the map with its publisher. The publisher columns are aliased pub_id, pub_logo and
   * pub_name because maps.* already contains id and name. If publisher_id names no publisher row,
   * the join yields nothing and the result is null, just as for an unknown id.
   */
  public override suspend fun findMapDetail(id: Long): OfflineMapDetailModel? {
    val _sql: String =
        "SELECT maps.*, pub.id as pub_id,pub.logo as pub_logo,pub.name as pub_name FROM maps JOIN publishers as pub ON maps.publisher_id = pub.id WHERE maps.id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // id and name resolve to the map's own columns here. The publisher's values come only from
        // the aliases read further down.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfRoutes: Int = getColumnIndexOrThrow(_stmt, "routes")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfOriginalName: Int = getColumnIndexOrThrow(_stmt, "original_name")
        val _columnIndexOfScale: Int = getColumnIndexOrThrow(_stmt, "scale")
        val _columnIndexOfShape: Int = getColumnIndexOrThrow(_stmt, "shape")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCountries: Int = getColumnIndexOrThrow(_stmt, "countries")
        val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
        val _columnIndexOfFragment: Int = getColumnIndexOrThrow(_stmt, "fragment")
        val _columnIndexOfLegend: Int = getColumnIndexOrThrow(_stmt, "legend")
        val _columnIndexOfPubId: Int = getColumnIndexOrThrow(_stmt, "pub_id")
        val _columnIndexOfPubLogo: Int = getColumnIndexOrThrow(_stmt, "pub_logo")
        val _columnIndexOfPubName: Int = getColumnIndexOrThrow(_stmt, "pub_name")
        val _result: OfflineMapDetailModel?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSize: Int
          // Integer columns are read as Long and narrowed with toInt() to match the model's Int
          // fields. The same applies to routes below.
          _tmpSize = _stmt.getLong(_columnIndexOfSize).toInt()
          val _tmpRoutes: Int
          _tmpRoutes = _stmt.getLong(_columnIndexOfRoutes).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpOriginal_name: String
          _tmpOriginal_name = _stmt.getText(_columnIndexOfOriginalName)
          val _tmpScale: String
          _tmpScale = _stmt.getText(_columnIndexOfScale)
          val _tmpShape: String
          _tmpShape = _stmt.getText(_columnIndexOfShape)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfCountries)
          val _tmpCountries: Array<String>
          // The stored countries text is decoded back into an Array<String> by the converter that
          // wrote it in bind.
          _tmpCountries = __stringArrayConverter.toDoubleArray(_tmp)
          val _tmpCover: String?
          if (_stmt.isNull(_columnIndexOfCover)) {
            _tmpCover = null
          } else {
            _tmpCover = _stmt.getText(_columnIndexOfCover)
          }
          val _tmpFragment: String?
          if (_stmt.isNull(_columnIndexOfFragment)) {
            _tmpFragment = null
          } else {
            _tmpFragment = _stmt.getText(_columnIndexOfFragment)
          }
          val _tmpLegend: String?
          if (_stmt.isNull(_columnIndexOfLegend)) {
            _tmpLegend = null
          } else {
            _tmpLegend = _stmt.getText(_columnIndexOfLegend)
          }
          val _tmpId_1: Long
          _tmpId_1 = _stmt.getLong(_columnIndexOfPubId)
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfPubLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfPubLogo)
          }
          val _tmpName_1: String
          _tmpName_1 = _stmt.getText(_columnIndexOfPubName)
          val _tmpPublisher: PublisherStructure
          // The publisher's three columns are assembled into a PublisherStructure that is nested
          // inside the detail model.
          _tmpPublisher = PublisherStructure(_tmpId_1,_tmpName_1,_tmpLogo)
          // Constructor arguments are positional, and their order differs from the SELECT order.
          // Reordering OfflineMapDetailModel's parameters means editing this call to match.
          _result =
              OfflineMapDetailModel(_tmpId,_tmpName,_tmpOriginal_name,_tmpSize,_tmpRoutes,_tmpScale,_tmpShape,_tmpDescription,_tmpCover,_tmpFragment,_tmpLegend,_tmpCountries,_tmpPublisher)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findOfflineMap(id: Long): OfflineMapModel? {
    // Selects five named columns and reads them by position 0 to 4, so the order of the SELECT
    // list is what ties each value to its field; for example, tier is position 2. Reordering that
    // list without changing the getters would misread the values.
    val _sql: String = "SELECT id,code,tier,version,routes FROM maps WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _result: OfflineMapModel?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpCode: String
          _tmpCode = _stmt.getText(1)
          val _tmpTier: Int
          _tmpTier = _stmt.getLong(2).toInt()
          val _tmpVersion: Int?
          if (_stmt.isNull(3)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getLong(3).toInt()
          }
          val _tmpRoutes: Int
          _tmpRoutes = _stmt.getLong(4).toInt()
          _result = OfflineMapModel(_tmpId,_tmpCode,_tmpTier,_tmpVersion,_tmpRoutes)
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
   * Reads every map with the same positional mapping as findOfflineMap. With no rows, the result
   * is an empty list.
   */
  public override suspend fun getOfflineMaps(): List<OfflineMapModel> {
    val _sql: String = "SELECT id,code,tier,version,routes FROM maps"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<OfflineMapModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: OfflineMapModel
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpCode: String
          _tmpCode = _stmt.getText(1)
          val _tmpTier: Int
          _tmpTier = _stmt.getLong(2).toInt()
          val _tmpVersion: Int?
          if (_stmt.isNull(3)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getLong(3).toInt()
          }
          val _tmpRoutes: Int
          _tmpRoutes = _stmt.getLong(4).toInt()
          _item = OfflineMapModel(_tmpId,_tmpCode,_tmpTier,_tmpVersion,_tmpRoutes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null in two cases: no map has this id, or the row's name column is NULL. Callers
   * cannot tell the two apart.
   */
  public override suspend fun findMapName(id: Long): String? {
    val _sql: String = "SELECT name FROM maps WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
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
   * Uses the same join and aliases as findMapDetail, but over all maps. The inner join drops a map
   * whose publisher is missing: a map with publisher_id 7 is left out when no publisher 7 exists.
   */
  public override suspend fun getMapListElements(): List<OfflineMapListElementModel> {
    val _sql: String =
        "SELECT maps.*, pub.id as pub_id,pub.logo as pub_logo,pub.name as pub_name FROM maps JOIN publishers as pub ON maps.publisher_id = pub.id"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfShape: Int = getColumnIndexOrThrow(_stmt, "shape")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCountries: Int = getColumnIndexOrThrow(_stmt, "countries")
        val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
        val _columnIndexOfPubId: Int = getColumnIndexOrThrow(_stmt, "pub_id")
        val _columnIndexOfPubLogo: Int = getColumnIndexOrThrow(_stmt, "pub_logo")
        val _columnIndexOfPubName: Int = getColumnIndexOrThrow(_stmt, "pub_name")
        val _result: MutableList<OfflineMapListElementModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: OfflineMapListElementModel
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpShape: String
          _tmpShape = _stmt.getText(_columnIndexOfShape)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfCountries)
          val _tmpCountries: Array<String>
          _tmpCountries = __stringArrayConverter.toDoubleArray(_tmp)
          val _tmpCover: String?
          if (_stmt.isNull(_columnIndexOfCover)) {
            _tmpCover = null
          } else {
            _tmpCover = _stmt.getText(_columnIndexOfCover)
          }
          val _tmpId_1: Long
          _tmpId_1 = _stmt.getLong(_columnIndexOfPubId)
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfPubLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfPubLogo)
          }
          val _tmpName_1: String
          _tmpName_1 = _stmt.getText(_columnIndexOfPubName)
          val _tmpPublisher: PublisherStructure
          _tmpPublisher = PublisherStructure(_tmpId_1,_tmpName_1,_tmpLogo)
          // The constructor takes the values in its own positional order, which is not the column
          // order, so any change to OfflineMapListElementModel's parameters must be mirrored here.
          _item =
              OfflineMapListElementModel(_tmpId,_tmpCode,_tmpName,_tmpCover,_tmpCountries,_tmpPublisher,_tmpDescription,_tmpShape)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Combines the join from getMapListElements with an IN list on maps.id. The prefix "maps." is
   * needed because both joined tables have an id column.
   */
  public override suspend fun getMapListElements(ids: List<Long>): List<OfflineMapListElementModel> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT maps.*, pub.id as pub_id,pub.logo as pub_logo,pub.name as pub_name FROM maps JOIN publishers as pub ON maps.publisher_id = pub.id WHERE maps.id in (")
    val _inputSize: Int = ids.size
    // One placeholder per id; an empty list writes none and binds none.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfShape: Int = getColumnIndexOrThrow(_stmt, "shape")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCountries: Int = getColumnIndexOrThrow(_stmt, "countries")
        val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
        val _columnIndexOfPubId: Int = getColumnIndexOrThrow(_stmt, "pub_id")
        val _columnIndexOfPubLogo: Int = getColumnIndexOrThrow(_stmt, "pub_logo")
        val _columnIndexOfPubName: Int = getColumnIndexOrThrow(_stmt, "pub_name")
        val _result: MutableList<OfflineMapListElementModel> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: OfflineMapListElementModel
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpShape: String
          _tmpShape = _stmt.getText(_columnIndexOfShape)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfCountries)
          val _tmpCountries: Array<String>
          _tmpCountries = __stringArrayConverter.toDoubleArray(_tmp)
          val _tmpCover: String?
          if (_stmt.isNull(_columnIndexOfCover)) {
            _tmpCover = null
          } else {
            _tmpCover = _stmt.getText(_columnIndexOfCover)
          }
          val _tmpId_1: Long
          _tmpId_1 = _stmt.getLong(_columnIndexOfPubId)
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfPubLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfPubLogo)
          }
          val _tmpName_1: String
          _tmpName_1 = _stmt.getText(_columnIndexOfPubName)
          val _tmpPublisher: PublisherStructure
          _tmpPublisher = PublisherStructure(_tmpId_1,_tmpName_1,_tmpLogo)
          _item_1 =
              OfflineMapListElementModel(_tmpId,_tmpCode,_tmpName,_tmpCover,_tmpCountries,_tmpPublisher,_tmpDescription,_tmpShape)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports the type converters this DAO expects to be handed from outside.
   */
  public companion object {
    /**
     * Returns no classes, because both converters used here are constructed as fields of this
     * class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
