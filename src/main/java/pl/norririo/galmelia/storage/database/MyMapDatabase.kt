/*
 * Declares the Room database with six entity tables and one abstract DAO getter per table group;
 * Room generates the implementation of the class and each getter, so code only calls the getters
 * on a built instance.
 */
package pl.norririo.galmelia.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase
import pl.norririo.galmelia.point.storage.sql.MyPointDao
import pl.norririo.galmelia.storage.database.command.MyMapCommandFileDao
import pl.norririo.galmelia.storage.database.communityRoute.CommunityRouteDao
import pl.norririo.galmelia.storage.database.map.MyMapDao
import pl.norririo.galmelia.storage.database.plannedRoute.PlannedRouteDao
import pl.norririo.galmelia.tag.sql.MapElementTagDao
import pl.norririo.galmelia.tag.sql.MapElementTagDb
import pl.norririo.galmelia.point.storage.sql.MyPointDb
import pl.norririo.galmelia.storage.database.command.MyMapCommandFileDb
import pl.norririo.galmelia.storage.database.communityRoute.CommunityRouteDb
import pl.norririo.galmelia.storage.database.map.MyMapDb
import pl.norririo.galmelia.storage.database.plannedRoute.PlannedRouteDb

/**
 * Version 7 must equal the end of the chain in MyMapDatabaseMigrations.getMigrations (6 to 7), or
 * Room cannot find a migration path for an older database; raising it needs a matching
 * Migration(7, 8), and each entity must match the table that the migration SQL leaves behind.
 */
@Database(
    entities = [
        MyMapDb::class,
        MyPointDb::class,
        PlannedRouteDb::class,
        CommunityRouteDb::class,
        MapElementTagDb::class,
        MyMapCommandFileDb::class
    ],
    version = 7
)
abstract class MyMapDatabase : RoomDatabase() {
    abstract fun getMyMapDao(): MyMapDao
    abstract fun getMyPointDao(): MyPointDao
    abstract fun getPlannedRouteDao(): PlannedRouteDao
    abstract fun getCommunityRouteDao(): CommunityRouteDao
    abstract fun getMapElementTagDao(): MapElementTagDao
    /**
     * Serves the MyMapCommandFileDb table, which the version 7 migration creates.
     */
    abstract fun getMyMapCommandDao(): MyMapCommandFileDao
}
