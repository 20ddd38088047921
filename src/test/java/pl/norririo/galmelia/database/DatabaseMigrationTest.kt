/*
 * Writes a raw SQLite file in the version 16 schema with one route row, then starts Koin with
 * DatabaseModule so the app's Room database opens that same file and migrates it. The route is
 * read back through RoutesDbRepository to check that its old values survived and that columns
 * added later hold the expected values, and the file must then report version 26. Koin is stopped
 * after each test so the next one starts a fresh graph.
 */
package pl.norririo.galmelia.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.norririo.galmelia.database.routes.RoutesDbRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseMigrationTest {
    private val application = RuntimeEnvironment.getApplication()

    /**
     * Without stopKoin the next startKoin would fail, since a Koin context would still be running.
     */
    @After
    fun tearDown() = stopKoin()

    /** A version 16 file (the oldest the migrations accept) opens as version 26 and keeps its rows. */
    @Test
    fun version16FileIsMigratedAndKeepsItsRoutes() = runBlocking {
        // This is the file name the test expects DatabaseModule to open; under any other name Room
        // would create a new empty database and the route lookup would find nothing. mkdirs
        // creates the databases directory if it is missing, and use closes the connection before
        // Room opens the file.
        SQLiteDatabase.openOrCreateDatabase(application.getDatabasePath("calrodor.db").apply { parentFile?.mkdirs() }, null).use { db ->
            VERSION_16_SCHEMA.forEach(db::execSQL)
            // In an empty table the AUTOINCREMENT id becomes 1, the id getFullRoute reads below;
            // the listed columns are exactly the version 16 ones, none added later.
            db.execSQL(
                "INSERT INTO RouteDb (trackId, activity_id, name, slug, description, rating, score, recommended, thumbId, country, province, city, isPublic, distance, durationInSec, level, userId, userLogin, addDateTimestampSec, modificationDateTimestampSec, latitude, longitude, speedAvg, elevationDelta, elevationUp, elevationDown, startTimestampInSec, routeType, thumbPath) " +
                    "VALUES (7, 1, 'Old route', 'old-route', '', 0, 0, 0, 0, '', '', '', 1, 1200.0, 600, 1, 3, 'walker', 0, 0, 50.0, 19.0, 0, 0, 0, 0, 0, 2, '')"
            )
            // SQLite's user_version, which Room compares with its own version to choose the
            // migrations to run, here the path from 16 to 26.
            db.version = 16
        }
        // Koin starts only after the file is written and closed, so the database it builds finds
        // version 16.
        val koin = startKoin {
            androidContext(application)
            modules(DatabaseModule())
        }.koin

        // The !! makes a lost row fail here with a NullPointerException rather than at a later
        // assertion.
        val route = koin.get<RoutesDbRepository>().getFullRoute(1)!!.route

        assertEquals("Old route", route.name)
        // Neither recordedRouteId nor userName exists in the version 16 RouteDb, so 0 and null are
        // the values the migrations must leave in rows that were already there.
        assertEquals(0, route.recordedRouteId)
        assertNull(route.userName)
        // Getting the readable database opens the file through Room's helper, which runs any
        // migration still pending before the version is read.
        assertEquals(26, koin.get<GalmeliaDatabase>().openHelper.readableDatabase.version)
    }

    /**
     * VERSION_16_SCHEMA creates each table another one refers to before the table that refers to
     * it: RecordedTripDb before its points, pauses and POIs, and RouteDb before its track and way
     * points; every child's tripId is indexed and cascades on delete.
     */
    private companion object {
        /** The tables of schema version 16: today's, before the columns and tables migrations 16-26 add. */
        val VERSION_16_SCHEMA = listOf(
        "CREATE TABLE IF NOT EXISTS `map_states` (`map_code` TEXT NOT NULL, `map_id` INTEGER NOT NULL, `map_state` INTEGER NOT NULL, `price_string` TEXT, `version` INTEGER, `is_valid` INTEGER, `is_downloaded` INTEGER, PRIMARY KEY(`map_code`))",
        "CREATE TABLE IF NOT EXISTS `countries` (`code` TEXT NOT NULL, `flag` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`code`))",
        "CREATE TABLE IF NOT EXISTS `publishers` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `logo` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `maps` (`id` INTEGER NOT NULL, `size` INTEGER, `routes` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `original_name` TEXT NOT NULL, `scale` TEXT NOT NULL, `area` TEXT NOT NULL, `shape` TEXT NOT NULL, `description` TEXT NOT NULL, `keywords` TEXT NOT NULL, `countries` TEXT NOT NULL, `cover` TEXT NOT NULL, `fragment` TEXT, `version` INTEGER, `publisher_id` INTEGER NOT NULL, `tier` INTEGER NOT NULL, `legend` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `RecordedTripDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isRecording` INTEGER NOT NULL, `localOnly` INTEGER NOT NULL, `galmeliaPLTripId` INTEGER NOT NULL, `isPublicOnGalmeliaPL` INTEGER NOT NULL, `recordingTimeInSec` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `mainActivity` INTEGER NOT NULL, `createDate` TEXT NOT NULL, `distance` REAL NOT NULL, `totalDurationInSec` INTEGER NOT NULL, `recordingDurationInSec` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `RecordedPoiDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `photoPath` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `tripId` INTEGER NOT NULL, FOREIGN KEY(`tripId`) REFERENCES `RecordedTripDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX IF NOT EXISTS `index_RecordedPoiDb_tripId` ON `RecordedPoiDb` (`tripId`)",
        "CREATE TABLE IF NOT EXISTS `RecordedTrackPointDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `timestampInMillis` INTEGER NOT NULL, `tripId` INTEGER NOT NULL, FOREIGN KEY(`tripId`) REFERENCES `RecordedTripDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX IF NOT EXISTS `index_RecordedTrackPointDb_tripId` ON `RecordedTrackPointDb` (`tripId`)",
        "CREATE TABLE IF NOT EXISTS `PauseIntervalDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTimestampInMillis` INTEGER NOT NULL, `endTimestampInMillis` INTEGER NOT NULL, `tripId` INTEGER NOT NULL, FOREIGN KEY(`tripId`) REFERENCES `RecordedTripDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX IF NOT EXISTS `index_PauseIntervalDb_tripId` ON `PauseIntervalDb` (`tripId`)",
        "CREATE TABLE IF NOT EXISTS `RouteDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackId` INTEGER NOT NULL, `activity_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `description` TEXT NOT NULL, `rating` REAL NOT NULL, `score` REAL NOT NULL, `recommended` INTEGER NOT NULL, `thumbId` INTEGER NOT NULL, `country` TEXT NOT NULL, `province` TEXT NOT NULL, `city` TEXT NOT NULL, `isPublic` INTEGER NOT NULL, `distance` REAL NOT NULL, `durationInSec` INTEGER NOT NULL, `level` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `userLogin` TEXT NOT NULL, `addDateTimestampSec` INTEGER NOT NULL, `modificationDateTimestampSec` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `speedAvg` REAL NOT NULL, `elevationDelta` REAL NOT NULL, `elevationUp` REAL NOT NULL, `elevationDown` REAL NOT NULL, `startTimestampInSec` INTEGER NOT NULL, `routeType` INTEGER NOT NULL, `thumbPath` TEXT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `TrackPointDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `elevation` REAL NOT NULL, `time` INTEGER NOT NULL, `tripId` INTEGER NOT NULL, FOREIGN KEY(`tripId`) REFERENCES `RouteDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX IF NOT EXISTS `index_TrackPointDb_tripId` ON `TrackPointDb` (`tripId`)",
        "CREATE TABLE IF NOT EXISTS `WayPointDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wayPointId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `photoPath` TEXT NOT NULL, `localPhoto` INTEGER NOT NULL, `tripId` INTEGER NOT NULL, FOREIGN KEY(`tripId`) REFERENCES `RouteDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX IF NOT EXISTS `index_WayPointDb_tripId` ON `WayPointDb` (`tripId`)"
        )
    }
}
