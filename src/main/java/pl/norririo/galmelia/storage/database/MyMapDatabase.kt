package pl.norririo.galmelia.storage.database

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase
import pl.norririo.galmelia.point.storage.sql.MyPointDao
import pl.norririo.galmelia.storage.database.command.MyMapCommandFileDao
import pl.norririo.galmelia.storage.database.communityRoute.CommunityRouteDao
import pl.norririo.galmelia.storage.database.map.MyMapDao
import pl.norririo.galmelia.storage.database.plannedRoute.PlannedRouteDao
import pl.norririo.galmelia.tag.sql.MapElementTagDao

/**
 * Must equal the end version of the last migration in MyMapDatabaseMigrations, so raising it needs
 * a new step there.
 */
@Database(
    entities = [
        MyMapDatabaseModel::class,
        MyPointDatabaseModel::class,
        PlannedRouteDatabaseModel::class,
        CommunityRouteDatabaseModel::class,
        MapElementTagDatabaseModel::class,
        MyMapCommandFileDatabaseModel::class
    ],
    version = 7
)
/**
 * Links the generated constructor Room uses to create instances.
 */
@ConstructedBy(MyMapDatabaseConstructor::class)
abstract class MyMapDatabase : RoomDatabase() {
    abstract val myMapDao: MyMapDao
    abstract val myPointDao: MyPointDao
    abstract val plannedRouteDao: PlannedRouteDao
    abstract val communityRouteDao: CommunityRouteDao
    abstract val mapElementTagDao: MapElementTagDao
    abstract val myMapCommandDao: MyMapCommandFileDao
}
