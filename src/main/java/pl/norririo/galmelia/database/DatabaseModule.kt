/*
 * Builds a Koin module that opens the app's Room database and exposes its DAOs, most of them
 * wrapped in repository or storage singletons. The database definition comes first. Every other
 * definition resolves it with get<GalmeliaDatabase>(), so they all share one database instance,
 * which Koin creates lazily on first request. When the stored schema version is older than the one
 * the database class declares, Room runs the listed migrations in order, one step at a time, from
 * version 16 up to 26.
 */
package pl.norririo.galmelia.database

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import pl.norririo.galmelia.database.logs.LogDbRepository
import pl.norririo.galmelia.database.logs.RoomLogDbRepository
import pl.norririo.galmelia.database.myMapState.MyMapStateDbStorage
import pl.norririo.galmelia.database.myMapState.RoomMyMapStateDbStorage
import pl.norririo.galmelia.database.offlineMaps.info.MapInfoDao
import pl.norririo.galmelia.database.recordedTrips.RecordedTripRepository
import pl.norririo.galmelia.database.recordedTrips.RoomRecordTripRepository
import pl.norririo.galmelia.database.routes.RoomRouteDbRepository
import pl.norririo.galmelia.database.routes.RoutesDbRepository
import pl.norririo.galmelia.database.userPoints.RoomUserPointDbRepository
import pl.norririo.galmelia.database.userPoints.UserPointDbRepository
import pl.norririo.galmelia.database.vectorTiles.VectorTilesMigrationToMultiplatform

object DatabaseModule {
    /**
     * The invoke operator lets callers write DatabaseModule() to get the module, and each call
     * builds a new Module object.
     */
    operator fun invoke() = module {
        single {
            // There is no destructive fallback, so opening a database whose stored version has no
            // migration path to the current one makes Room throw rather than wipe the data.
            Room.databaseBuilder(
                androidApplication(), GalmeliaDatabase::class.java, "calrodor.db"
            ).addMigrations(
                object : Migration(16, 17) {
                    override fun migrate(db: SupportSQLiteDatabase) {
                        // SQLite needs a default when ALTER TABLE adds a NOT NULL column, so every
                        // existing track point gets accuracy 0.
                        db.execSQL("ALTER TABLE `RecordedTrackPointDb` ADD COLUMN `accuracy` REAL NOT NULL DEFAULT 0")
                    }
                },
                object : Migration(17, 18) {
                    override fun migrate(db: SupportSQLiteDatabase) {
                        // Existing routes get recordedRouteId 0, the same value the column default
                        // gives any insert that omits it.
                        db.execSQL("ALTER TABLE `RouteDb` ADD COLUMN `recordedRouteId` INTEGER NOT NULL DEFAULT 0")
                    }
                },
                object : Migration(18, 19) {
                    override fun migrate(db: SupportSQLiteDatabase) {
                        // Room checks each migrated table against the schema it expects for the
                        // entity, so these column names, types and nullability must match the
                        // entity definitions exactly or opening the database fails.
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `UserPointDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `userPointId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `poiCategoryId` INTEGER NOT NULL, `thumbPhotoPath` TEXT NOT NULL, `photoPath` TEXT NOT NULL, `addDateMillis` INTEGER NOT NULL, `updateDateMillis` INTEGER NOT NULL)"
                        )
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `UserPointCategoryDb` (`userPointCategoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT NULL)"
                        )
                        // The composite primary key allows each uuid to be linked to a given
                        // category only once, so inserting a duplicate pair violates the
                        // constraint.
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `UserPointHasCategoryDb` (`uuid` TEXT NOT NULL, `userPointCategoryId` INTEGER NOT NULL, PRIMARY KEY(`uuid`, `userPointCategoryId`))"
                        )
                    }
                },
                object : Migration(19, 20) {
                    override fun migrate(db: SupportSQLiteDatabase) {
                        // IF NOT EXISTS lets this step succeed even when the table is already
                        // present.
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `LogDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)"
                        )
                    }
                },
                object : Migration(20, 21) {
                    override fun migrate(db: SupportSQLiteDatabase) {
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `AreaDb` (`regionId` INTEGER NOT NULL, `regionTypeId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `geojsonBytes` BLOB NOT NULL, `northEastLat` REAL NOT NULL, `northEastLng` REAL NOT NULL, `southWestLat` REAL NOT NULL, `southWestLng` REAL NOT NULL)"
                        )
                    }
                },
                object : Migration(21, 22) {
                    override fun migrate(db: SupportSQLiteDatabase) {
                        // Both tables are created in the same migration step, so a database at
                        // version 22 has both of them.
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `SavedRegionDb` (`regionIdWithType` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isClaimedDb` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `northEastLat` REAL NOT NULL, `northEastLng` REAL NOT NULL, `southWestLat` REAL NOT NULL, `southWestLng` REAL NOT NULL)"
                        )
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `RegionTileDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tile` TEXT NOT NULL, `savedRegionIdWithType` TEXT NOT NULL, `userId` INTEGER NOT NULL)"
                        )
                    }
                },
                object : Migration(22, 23) {
                    override fun migrate(db: SupportSQLiteDatabase) {
                        db.execSQL("ALTER TABLE `RouteDb` ADD COLUMN `isOfficialRoute` INTEGER NOT NULL DEFAULT 0")
                    }
                },
                object : Migration(23, 24) {
                    override fun migrate(db: SupportSQLiteDatabase) {
                        // In this table and in MyMapDb the myMapId column is nullable, unlike the
                        // text key of MyMapStateDb created in step 25 to 26.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `MyMapCommandDb` (`commandId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `myMapId` TEXT, `content` BLOB NOT NULL )")
                        db.execSQL("CREATE TABLE IF NOT EXISTS `MyMapDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `myMapId` TEXT, `content` BLOB NOT NULL )")
                    }
                } , object : Migration(24, 25){
                    override fun migrate(db: SupportSQLiteDatabase) {
                        // This column has no NOT NULL constraint, so existing routes get a null
                        // userName rather than an empty value.
                        db.execSQL("ALTER TABLE `RouteDb` ADD COLUMN `userName` TEXT DEFAULT NULL")
                    }
                }, object : Migration(25, 26){
                    override fun migrate(db: SupportSQLiteDatabase) {
                        // Because myMapId is the primary key, the table holds at most one state
                        // row per map id.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `MyMapStateDb` (`myMapId` TEXT PRIMARY KEY NOT NULL, `content` BLOB NOT NULL )")
                    }
                }
            ).build()
        }
        // Each repository is a singleton built around one DAO taken from the shared database, and
        // callers depend only on the interface type given in angle brackets.
        single<RecordedTripRepository> { RoomRecordTripRepository(get<GalmeliaDatabase>().recordedTripDao) }
        single<RoutesDbRepository> { RoomRouteDbRepository(get<GalmeliaDatabase>().routesDao) }
        single<UserPointDbRepository> { RoomUserPointDbRepository(get<GalmeliaDatabase>().userPointsDao) }
        single<LogDbRepository> { RoomLogDbRepository(get<GalmeliaDatabase>().logsDao) }
        single<MyMapStateDbStorage> { RoomMyMapStateDbStorage(get<GalmeliaDatabase>().myMapStateDao) }

        single<VectorTilesMigrationToMultiplatform> {
            // The three bare get() calls are resolved by Koin from the constructor parameter
            // types. A matching definition must be registered in some loaded module, or creation
            // fails when this single is first requested.
            VectorTilesMigrationToMultiplatform(
                androidApplication(),
                get(),
                get<GalmeliaDatabase>().downloadedBoundaryItemsDao,
                get<GalmeliaDatabase>().savedAreasDao,
                get(),
                get()
            )
        }
        // This DAO is registered directly, without a repository wrapper, so consumers query it
        // themselves.
        single<MapInfoDao> {
            get<GalmeliaDatabase>().mapDao
        }
    }
}
