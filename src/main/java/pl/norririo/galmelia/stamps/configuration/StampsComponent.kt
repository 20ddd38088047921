/*
 * Wires the stamps feature into the app. gatherModules hands Koin the view-model module, and
 * startComponent opens the Room database, wraps its two DAOs in storages and passes them to
 * initialize with the launch scope and a develop-build flag. Only then does it start
 * location-based stamp observation and the stamp listeners, and it takes both of them from Koin.
 */
package pl.norririo.galmelia.stamps.configuration

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock
import org.koin.android.ext.android.getKoinScope
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent
import pl.norririo.library.androidUtilsLibrary.isDevelop
import pl.norririo.galmelia.core.feature.AppComponent
import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.stamps.dependencyInjection.initialize
import pl.norririo.galmelia.stamps.listeners.StampsListeners
import pl.norririo.galmelia.stamps.location.ObtainedStampsObserver
import pl.norririo.galmelia.stamps.location.StampsLocationObserver
import pl.norririo.galmelia.stamps.storage.RoomStampsStorage
import pl.norririo.galmelia.stamps.storage.database.StampsDatabase
import pl.norririo.galmelia.stamps.toSend.RoomStampsToSendStorage

object StampsComponent : AppComponent {

    override fun gatherModules(): List<Module> {
        return listOf(StampsModules())
    }

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun startComponent(application: Application, scope: CoroutineScope) {
        // Upgrades a version-3 database to version 4 by adding the StampToSendEntity table; IF NOT
        // EXISTS keeps the step harmless when that table already exists.
        val migration = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `StampToSendEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stampId` TEXT NOT NULL, `obtainedAt` TEXT NOT NULL)")
            }
        }
        // Only the 3→4 migration is registered, so no other version step is covered by this
        // builder.
        val db = Room.databaseBuilder<StampsDatabase>(application, name = "galmelia_stamps.db")
            .addMigrations(migration)
            .build()
        // Clock.System gives the storage the real current time.
        val storage = RoomStampsStorage(
            dao = db.dao,
            clock = Clock.System
        )
        val stampsToSendStorage = RoomStampsToSendStorage(db.stampToSendDao)
        initialize(
            stampsStorage = storage,
            stampsToSendStorage = stampsToSendStorage,
            scope = scope,
            useTestServer = application.isDevelop()
        )
        // observeStamps must be called explicitly; constructing the observer alone does not start
        // it.
        StampsLocationObserver(
            application,
            application.getKoinScope().get<ApplicationScope>(),
            application.getKoinScope().get<ObtainedStampsObserver>()
        )
            .observeStamps()
        // The listeners come from the root scope of the global Koin instance, not the
        // application's own scope.
        KoinJavaComponent.getKoin().scopeRegistry.rootScope.get<StampsListeners>().initializeListeners()
    }
}
