/*
 * Stores and reads map points in the MyPointDb SQLite table through Room, turning each MyPointDb
 * entity into an eleven-column row and back. Writes go through one insert adapter using INSERT OR
 * REPLACE, a delete by id, and a synchronize that runs inside a transaction. Reads come either as
 * one-shot suspend queries or as Flows that run their query again when the table changes. Every
 * path shares the same converter instances and the two private icon mapping functions, so a value
 * written by insert is decoded the same way by find, getAll, observe and observeAll. Room's
 * performSuspending, performInTransactionSuspending and createFlow helpers handle connections,
 * suspension and transactions.
 */
package pl.norririo.galmelia.point.storage.sql

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import coreDb.typeConverters.InstantConverter

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.PointPhotoDTO
import pl.norririo.galmelia.storage.database.converters.MapElementTagIdListConverter
import pl.norririo.galmelia.storage.database.converters.MyMapPointIdConverter
import pl.norririo.galmelia.storage.database.converters.PointPhotoListConverter
import pl.norririo.galmelia.tag.MapElementTagId

/**
 * Implements MyPointDao on top of one RoomDatabase. Each query prepares its own statement on the
 * connection Room hands to the block and closes it in a finally clause, so a statement never
 * outlives its call, even when decoding throws.
 */
@Suppress("KotlinRedundantDiagnosticSuppress")
public class MyPointDao_Impl(
    __db: RoomDatabase,
) : MyPointDao {
    /**
     * The database every operation runs against. Its connections and transactions are obtained
     * through the Room helpers, never opened directly here.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insert. It holds the SQL text and the rule for
     * binding each MyPointDb field to a placeholder.
     */
    private val __insertAdapterOfMyPointDb: EntityInsertAdapter<MyPointDb>

    /**
     * Converts MyMapPointId to text and back. The insert adapter, every id filter and every row
     * decoder use this one instance, so ids are bound and read with the same encoding.
     */
    private val __myMapPointIdConverter: MyMapPointIdConverter = MyMapPointIdConverter()

    /**
     * Turns createdAt and updatedAt into Long values for storage and turns them back into Instant
     * values on read.
     */
    private val __instantConverter: InstantConverter = InstantConverter()

    /**
     * Packs the whole tags list into a single text value and unpacks it on read with
     * toMapElementTagId.
     */
    private val __mapElementTagIdListConverter: MapElementTagIdListConverter = MapElementTagIdListConverter()

    /**
     * Packs the photos list into a single text value and unpacks it on read with toPointPhotos.
     */
    private val __pointPhotoListConverter: PointPhotoListConverter = PointPhotoListConverter()
    /**
     * Assigns the constructor parameter to the field it shadows, then builds the insert adapter.
     * The adapter's bind body reads the converter fields only when an insert actually runs.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfMyPointDb = object : EntityInsertAdapter<MyPointDb>() {
            // There are eleven placeholders, in the same order as the column list. With OR
            // REPLACE, a row that conflicts with an existing one replaces it instead of failing
            // the insert, so insert also serves as an update.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `MyPointDb` (`id`,`name`,`description`,`createdAt`,`updatedAt`,`latitude`,`longitude`,`icon`,`tags`,`photos`,`photo`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            // Binding positions are 1-based and follow the column list. For example, id goes to
            // position 1, icon to 8 and photo to 11. Reordering the columns in createQuery without
            // renumbering here would store values in the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: MyPointDb) {
                // The id is stored as text. find, observe, delete and every decoder reverse this
                // with the same converter, so toString and toMyMapPointId must remain inverses for
                // lookups to match.
                val _tmpId: String = __myMapPointIdConverter.toString(entity.id)
                statement.bindText(1, _tmpId)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.description)
                // Both timestamps are stored as Long values. InstantConverter.toInstant turns them
                // back on read, so the two conversions must agree.
                val _tmpCreatedAt: Long = __instantConverter.toLong(entity.createdAt)
                statement.bindLong(4, _tmpCreatedAt)
                val _tmpUpdatedAt: Long = __instantConverter.toLong(entity.updatedAt)
                statement.bindLong(5, _tmpUpdatedAt)
                statement.bindDouble(6, entity.latitude)
                statement.bindDouble(7, entity.longitude)
                // The icon is stored as its constant's name, for example MyMapPointIcon.NATURE
                // becomes "NATURE". __MyMapPointIcon_stringToEnum is the only reader of this
                // value.
                val _tmp: String = __MyMapPointIcon_enumToString(entity.icon)
                statement.bindText(8, _tmp)
                // The entire tag list becomes one text value in the tags column, and reads decode
                // it back as a whole.
                val _tmpTags: String = __mapElementTagIdListConverter.toString(entity.tags)
                statement.bindText(9, _tmpTags)
                val _tmpPhotos: String = __pointPhotoListConverter.toString(entity.photos)
                statement.bindText(10, _tmpPhotos)
                // photo is the only nullable column. A null entity field becomes SQL NULL rather
                // than an empty blob, and readers check isNull so that null comes back as null.
                val _tmpPhoto: ByteArray? = entity.photo
                if (_tmpPhoto == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindBlob(11, _tmpPhoto)
                }
            }
        }
    }

    /**
     * Room is told this is a write (not read-only) that runs in a transaction, so the single
     * insert is wrapped in its own transaction.
     */
    public override suspend fun insert(point: MyPointDb): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfMyPointDb.insert(_connection, point)
    }

    // Runs the interface's default implementation inside a single transaction.
    public override suspend fun synchronize(toAdd: List<MyPointDb>, toRemove: Set<MyMapPointId>): Unit = performInTransactionSuspending(__db) {
        // Calls the interface's own synchronize body with the same arguments. If that body throws,
        // the whole transaction is rolled back, so none of its adds or removes are kept.
        super@MyPointDao_Impl.synchronize(toAdd, toRemove)
    }

    public override suspend fun find(id: MyMapPointId): MyPointDb? {
        // The id filter is bound as a parameter, never concatenated into the SQL text.
        val _sql: String = "SELECT * FROM MyPointDb where id = ?"
        // Runs as a read-only operation without a transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Uses the same converter that insert uses for the id, so the bound text equals
                // the stored text for the same MyMapPointId.
                val _tmpId: String = __myMapPointIdConverter.toString(id)
                _stmt.bindText(_argIndex, _tmpId)
                // Columns are looked up by name because the query is SELECT *. If the table lacks
                // any of these columns, the lookup throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
                val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfPhotos: Int = getColumnIndexOrThrow(_stmt, "photos")
                val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
                val _result: MyPointDb?
                if (_stmt.step()) {
                    val _tmpId_1: MyMapPointId
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfId)
                    // The stored text is turned back into a MyMapPointId with the inverse of the
                    // conversion used on insert.
                    _tmpId_1 = __myMapPointIdConverter.toMyMapPointId(_tmp)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpCreatedAt: Instant
                    val _tmp_1: Long
                    _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                    _tmpCreatedAt = __instantConverter.toInstant(_tmp_1)
                    val _tmpUpdatedAt: Instant
                    val _tmp_2: Long
                    _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
                    _tmpUpdatedAt = __instantConverter.toInstant(_tmp_2)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIcon: MyMapPointIcon
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfIcon)
                    // An icon string that matches no constant throws IllegalArgumentException
                    // here, which ends the whole find call.
                    _tmpIcon = __MyMapPointIcon_stringToEnum(_tmp_3)
                    val _tmpTags: List<MapElementTagId>
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfTags)
                    _tmpTags = __mapElementTagIdListConverter.toMapElementTagId(_tmp_4)
                    val _tmpPhotos: List<PointPhotoDTO>
                    val _tmp_5: String
                    _tmp_5 = _stmt.getText(_columnIndexOfPhotos)
                    _tmpPhotos = __pointPhotoListConverter.toPointPhotos(_tmp_5)
                    val _tmpPhoto: ByteArray?
                    if (_stmt.isNull(_columnIndexOfPhoto)) {
                        _tmpPhoto = null
                    } else {
                        _tmpPhoto = _stmt.getBlob(_columnIndexOfPhoto)
                    }
                    // Named arguments tie each value to its constructor parameter. This matters
                    // because name and description are both String.
                    _result = MyPointDb(
                        id = _tmpId_1,
                        name = _tmpName,
                        description = _tmpDescription,
                        createdAt = _tmpCreatedAt,
                        updatedAt = _tmpUpdatedAt,
                        latitude = _tmpLatitude,
                        longitude = _tmpLongitude,
                        icon = _tmpIcon,
                        tags = _tmpTags,
                        photos = _tmpPhotos,
                        photo = _tmpPhoto,
                    )
                } else {
                    // A missing id is reported as null, not as an error. Compare observe, which
                    // throws in the same case.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getPointMetadata(): List<MyPointMetadataDb> {
        // Only two columns are selected, so no blob or list data is read when only ids and change
        // times are needed.
        val _sql: String = "SELECT id, updatedAt FROM MyPointDb"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Fixed positions are possible because the select list names id first and
                // updatedAt second. Changing that order requires changing these two values.
                val _columnIndexOfId: Int = 0
                val _columnIndexOfUpdatedAt: Int = 1
                val _result: MutableList<MyPointMetadataDb> = mutableListOf()
                // Each step yields one row until none remain. An empty table returns an empty
                // list.
                while (_stmt.step()) {
                    val _item: MyPointMetadataDb
                    val _tmpId: MyMapPointId
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfId)
                    _tmpId = __myMapPointIdConverter.toMyMapPointId(_tmp)
                    val _tmpUpdatedAt: Instant
                    val _tmp_1: Long
                    _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
                    _tmpUpdatedAt = __instantConverter.toInstant(_tmp_1)
                    // Positional arguments follow MyPointMetadataDb's constructor order: id, then
                    // updatedAt.
                    _item = MyPointMetadataDb(_tmpId, _tmpUpdatedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Not a suspend function: the query runs when the Flow is collected and again whenever Room
     * reports a change to the MyPointDb table. Each run emits a fresh full list.
     */
    public override fun observeAll(): Flow<List<MyPointDb>> {
        val _sql: String = "SELECT * FROM MyPointDb"
        // false means each run is not wrapped in a transaction. The table name array decides which
        // writes trigger a re-run.
        return createFlow(__db, false, arrayOf("MyPointDb")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
                val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfPhotos: Int = getColumnIndexOrThrow(_stmt, "photos")
                val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
                // A new list is built on every run, so a list already emitted is not modified by
                // later changes.
                val _result: MutableList<MyPointDb> = mutableListOf()
                while (_stmt.step()) {
                    val _item: MyPointDb
                    val _tmpId: MyMapPointId
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfId)
                    _tmpId = __myMapPointIdConverter.toMyMapPointId(_tmp)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpCreatedAt: Instant
                    val _tmp_1: Long
                    _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                    _tmpCreatedAt = __instantConverter.toInstant(_tmp_1)
                    val _tmpUpdatedAt: Instant
                    val _tmp_2: Long
                    _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
                    _tmpUpdatedAt = __instantConverter.toInstant(_tmp_2)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIcon: MyMapPointIcon
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfIcon)
                    _tmpIcon = __MyMapPointIcon_stringToEnum(_tmp_3)
                    val _tmpTags: List<MapElementTagId>
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfTags)
                    _tmpTags = __mapElementTagIdListConverter.toMapElementTagId(_tmp_4)
                    val _tmpPhotos: List<PointPhotoDTO>
                    val _tmp_5: String
                    _tmp_5 = _stmt.getText(_columnIndexOfPhotos)
                    _tmpPhotos = __pointPhotoListConverter.toPointPhotos(_tmp_5)
                    val _tmpPhoto: ByteArray?
                    if (_stmt.isNull(_columnIndexOfPhoto)) {
                        _tmpPhoto = null
                    } else {
                        _tmpPhoto = _stmt.getBlob(_columnIndexOfPhoto)
                    }
                    // Arguments are positional and must follow MyPointDb's constructor order.
                    // Because name and description share the String type, swapping them would
                    // still compile and would silently mix the fields.
                    _item = MyPointDb(_tmpId,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpLatitude,_tmpLongitude,_tmpIcon,_tmpTags,_tmpPhotos,_tmpPhoto)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same query and decoding as observeAll, but it reads one snapshot and returns it instead of
     * watching the table.
     */
    public override suspend fun getAll(): List<MyPointDb> {
        val _sql: String = "SELECT * FROM MyPointDb"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
                val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfPhotos: Int = getColumnIndexOrThrow(_stmt, "photos")
                val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
                val _result: MutableList<MyPointDb> = mutableListOf()
                while (_stmt.step()) {
                    val _item: MyPointDb
                    val _tmpId: MyMapPointId
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfId)
                    _tmpId = __myMapPointIdConverter.toMyMapPointId(_tmp)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpCreatedAt: Instant
                    val _tmp_1: Long
                    _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                    _tmpCreatedAt = __instantConverter.toInstant(_tmp_1)
                    val _tmpUpdatedAt: Instant
                    val _tmp_2: Long
                    _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
                    _tmpUpdatedAt = __instantConverter.toInstant(_tmp_2)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIcon: MyMapPointIcon
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfIcon)
                    _tmpIcon = __MyMapPointIcon_stringToEnum(_tmp_3)
                    val _tmpTags: List<MapElementTagId>
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfTags)
                    _tmpTags = __mapElementTagIdListConverter.toMapElementTagId(_tmp_4)
                    val _tmpPhotos: List<PointPhotoDTO>
                    val _tmp_5: String
                    _tmp_5 = _stmt.getText(_columnIndexOfPhotos)
                    _tmpPhotos = __pointPhotoListConverter.toPointPhotos(_tmp_5)
                    val _tmpPhoto: ByteArray?
                    if (_stmt.isNull(_columnIndexOfPhoto)) {
                        _tmpPhoto = null
                    } else {
                        _tmpPhoto = _stmt.getBlob(_columnIndexOfPhoto)
                    }
                    // Positional construction, so the same constructor-order rule as in observeAll
                    // applies.
                    _item = MyPointDb(_tmpId,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpLatitude,_tmpLongitude,_tmpIcon,_tmpTags,_tmpPhotos,_tmpPhoto)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Watches a single point. Its query runs again on any change to the MyPointDb table, even a
     * change to other rows, so the same point may be emitted again unchanged.
     */
    public override fun observe(id: MyMapPointId): Flow<MyPointDb> {
        val _sql: String = "SELECT * FROM MyPointDb where id = ?"
        return createFlow(__db, false, arrayOf("MyPointDb")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpId: String = __myMapPointIdConverter.toString(id)
                _stmt.bindText(_argIndex, _tmpId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
                val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfPhotos: Int = getColumnIndexOrThrow(_stmt, "photos")
                val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
                // Non-null, unlike find. An empty result cannot be emitted and must end in an
                // exception instead.
                val _result: MyPointDb
                // Only the first matching row is read.
                if (_stmt.step()) {
                    val _tmpId_1: MyMapPointId
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfId)
                    _tmpId_1 = __myMapPointIdConverter.toMyMapPointId(_tmp)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpCreatedAt: Instant
                    val _tmp_1: Long
                    _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                    _tmpCreatedAt = __instantConverter.toInstant(_tmp_1)
                    val _tmpUpdatedAt: Instant
                    val _tmp_2: Long
                    _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
                    _tmpUpdatedAt = __instantConverter.toInstant(_tmp_2)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIcon: MyMapPointIcon
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfIcon)
                    _tmpIcon = __MyMapPointIcon_stringToEnum(_tmp_3)
                    val _tmpTags: List<MapElementTagId>
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfTags)
                    _tmpTags = __mapElementTagIdListConverter.toMapElementTagId(_tmp_4)
                    val _tmpPhotos: List<PointPhotoDTO>
                    val _tmp_5: String
                    _tmp_5 = _stmt.getText(_columnIndexOfPhotos)
                    _tmpPhotos = __pointPhotoListConverter.toPointPhotos(_tmp_5)
                    val _tmpPhoto: ByteArray?
                    if (_stmt.isNull(_columnIndexOfPhoto)) {
                        _tmpPhoto = null
                    } else {
                        _tmpPhoto = _stmt.getBlob(_columnIndexOfPhoto)
                    }
                    _result = MyPointDb(_tmpId_1,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpLatitude,_tmpLongitude,_tmpIcon,_tmpTags,_tmpPhotos,_tmpPhoto)
                } else {
                    // error throws IllegalStateException. If the point is absent at first
                    // collection, or is deleted while being observed, the query's next run throws
                    // and the Flow fails with this exception.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <pl.norririo.galmelia.point.storage.sql.MyPointDb>.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The delete is a write run in a transaction. An id with no matching row deletes nothing and
     * raises no error.
     */
    public override suspend fun delete(id: MyMapPointId) {
        val _sql: String = "DELETE FROM MyPointDb WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpId: String = __myMapPointIdConverter.toString(id)
                _stmt.bindText(_argIndex, _tmpId)
                // A single step executes the DELETE. Its Boolean result is not needed because a
                // DELETE returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The when has no else branch, so adding a constant to MyMapPointIcon stops compilation until
     * a matching branch is added here and in __MyMapPointIcon_stringToEnum.
     */
    private fun __MyMapPointIcon_enumToString(_value: MyMapPointIcon): String = when (_value) {
        MyMapPointIcon.ATTRACTION -> "ATTRACTION"
        MyMapPointIcon.GASTRONOMY -> "GASTRONOMY"
        MyMapPointIcon.NATURE -> "NATURE"
        MyMapPointIcon.WARNING -> "WARNING"
        MyMapPointIcon.USEFUL -> "USEFUL"
        MyMapPointIcon.ACCOMMODATION -> "ACCOMMODATION"
        MyMapPointIcon.OTHER -> "OTHER"
    }

    /**
     * Matching is exact and case-sensitive: "NATURE" gives MyMapPointIcon.NATURE, while "nature"
     * or an unknown name throws IllegalArgumentException. That exception propagates out of find
     * and getAll, or ends the observing Flow. Renaming a constant therefore makes rows stored
     * under the old name unreadable.
     */
    private fun __MyMapPointIcon_stringToEnum(_value: String): MyMapPointIcon = when (_value) {
        "ATTRACTION" -> MyMapPointIcon.ATTRACTION
        "GASTRONOMY" -> MyMapPointIcon.GASTRONOMY
        "NATURE" -> MyMapPointIcon.NATURE
        "WARNING" -> MyMapPointIcon.WARNING
        "USEFUL" -> MyMapPointIcon.USEFUL
        "ACCOMMODATION" -> MyMapPointIcon.ACCOMMODATION
        "OTHER" -> MyMapPointIcon.OTHER
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    public companion object {
        /**
         * Returns an empty list, so no converter class has to be supplied from outside. Every
         * converter used above is constructed directly in this class.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
