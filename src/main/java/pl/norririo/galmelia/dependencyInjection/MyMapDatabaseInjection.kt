/*
 * Builds a Koin module that turns the Room database's DAOs into the app's storage objects. Every
 * DAO comes from a MyMapDatabase that this module only resolves with get, so another module must
 * register it. DAO singletons feed the Room-backed database storages, which feed the higher-level
 * storage implementations. The command storage also gets the file storage passed to create. Every
 * definition uses single, so each is built once, on first resolution.
 */
package pl.norririo.galmelia.dependencyInjection

import org.koin.dsl.binds
import org.koin.dsl.module
import pl.norririo.galmelia.command.MyMapCommandStorage
import pl.norririo.galmelia.communityRoute.CommunityRouteStorage
import pl.norririo.galmelia.header.MyMapHeaderProvider
import pl.norririo.galmelia.header.RoomMyMapHeaderProvider
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.plannedRoute.PlannedRouteStorage
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.point.storage.sql.MyPointDao
import pl.norririo.galmelia.point.storage.sql.RoomMyPointStorage
import pl.norririo.galmelia.storage.database.MyMapDatabase
import pl.norririo.galmelia.storage.database.command.MyMapCommandDbStorage
import pl.norririo.galmelia.storage.database.command.MyMapCommandFileDao
import pl.norririo.galmelia.storage.database.command.RoomMyMapCommandDbStorage
import pl.norririo.galmelia.storage.database.communityRoute.CommunityRouteDao
import pl.norririo.galmelia.storage.database.communityRoute.CommunityRouteDbStorage
import pl.norririo.galmelia.storage.database.communityRoute.RoomCommunityRouteDbStorage
import pl.norririo.galmelia.storage.database.map.MyMapDao
import pl.norririo.galmelia.storage.database.plannedRoute.PlannedRouteDao
import pl.norririo.galmelia.storage.database.plannedRoute.PlannedRouteDbStorage
import pl.norririo.galmelia.storage.database.plannedRoute.RoomPlannedRouteDbStorage
import pl.norririo.galmelia.storage.mappers.active.ActiveMapStorage
import pl.norririo.galmelia.storage.mappers.active.PreferencesActiveMapStorage
import pl.norririo.galmelia.storage.mappers.command.MyMapCommandFileStorage
import pl.norririo.galmelia.storage.mappers.command.MyMapCommandStorageImpl
import pl.norririo.galmelia.storage.mappers.communityRoute.CommunityRouteStorageImpl
import pl.norririo.galmelia.storage.mappers.myMap.MyMapStorageImpl
import pl.norririo.galmelia.storage.mappers.plannedRoute.PlannedRouteStorageImpl
import pl.norririo.galmelia.tag.MapElementTagStorage
import pl.norririo.galmelia.tag.sql.MapElementTagDao
import pl.norririo.galmelia.tag.sql.RoomMapElementTagStorage

object MyMapDatabaseInjection {
    /**
     * The file storage is captured by the definition lambda rather than resolved from Koin; the
     * logger and the other un-typed get() arguments must come from other modules.
     */
    fun create(myMapCommandFileStorage: MyMapCommandFileStorage) = module {
        // Empty definition registered under the Unit type
        single<Unit> {
        }
        single<MyMapCommandFileDao> {
            // Each DAO single asks the shared database once and then keeps serving that same DAO
            // instance.
            get<MyMapDatabase>().getMyMapCommandDao()
        }
        single<MyMapDao> {
            get<MyMapDatabase>().getMyMapDao()
        }
        single<CommunityRouteDao> {
            get<MyMapDatabase>().getCommunityRouteDao()
        }
        single<PlannedRouteDao> {
            get<MyMapDatabase>().getPlannedRouteDao()
        }
        single<MapElementTagDao> {
            get<MyMapDatabase>().getMapElementTagDao()
        }
        single<MyPointDao> {
            get<MyMapDatabase>().getMyPointDao()
        }
        single<MyMapCommandDbStorage> {
            // get() resolves whatever type the constructor parameter declares, so that type must
            // have a definition somewhere in the graph.
            RoomMyMapCommandDbStorage(get())
        }
        single<CommunityRouteDbStorage> {
            RoomCommunityRouteDbStorage(get())
        }
        single<PlannedRouteDbStorage> {
            RoomPlannedRouteDbStorage(get())
        }
        // Registered under the concrete RoomMyMapHeaderProvider type only, so resolving this type
        // and resolving MyMapHeaderProvider give two separate instances.
        single {
            RoomMyMapHeaderProvider(get<MyMapDatabase>().getMyMapDao())
        }
        single<MyMapStorage> {
            // Each of the three get() calls is resolved independently by the matching constructor
            // parameter's type.
            MyMapStorageImpl(get(), get(), get())
        }
        single<MyMapCommandStorage> {
            MyMapCommandStorageImpl(
                myMapCommandDbStorage = get(),
                myMapCommandFileStorage = myMapCommandFileStorage,
                logger = get()
            )
        }
        // binds adds CommunityRouteStorage as a secondary type, so the interface and the concrete
        // class resolve to the same instance.
        single {
            CommunityRouteStorageImpl(
                communityRouteDbStorage = get(),
                logger = get()
            )
        }.binds(arrayOf(CommunityRouteStorage::class))
        single<ActiveMapStorage> {
            PreferencesActiveMapStorage(get())
        }
        single {
            PlannedRouteStorageImpl(
                plannedRouteDbStorage = get(),
                logger = get()
            )
        }.binds(arrayOf(PlannedRouteStorage::class))
        single<MapElementTagStorage> {
            // The DAO is fetched straight from the database instead of through the
            // MapElementTagDao single.
            RoomMapElementTagStorage(get<MyMapDatabase>().getMapElementTagDao(), get())
        }
        single<MyPointStorage> {
            RoomMyPointStorage(get<MyMapDatabase>().getMyPointDao(), get())
        }
        single<MyMapHeaderProvider> {
            // This uses the MyMapDao single, whereas the definition at 69 calls the database
            // directly.
            RoomMyMapHeaderProvider(get<MyMapDao>())
        }
    }
}
