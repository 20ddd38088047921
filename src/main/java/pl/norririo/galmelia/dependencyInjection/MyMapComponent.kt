package pl.norririo.galmelia.dependencyInjection

import android.app.Application
import android.util.Log
import androidx.room.Room
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.galmelia.core.feature.AppComponent
import pl.norririo.galmelia.map.legacyPinnedRoute.NoLegacyPinnedRouteStorage
import pl.norririo.galmelia.storage.database.MyMapDatabase
import pl.norririo.galmelia.storage.database.MyMapDatabaseMigrations
import pl.norririo.galmelia.storage.mappers.command.FilesMyMapCommandFileStorage
import pl.norririo.galmelia.wayPointsRepository.wayPoints.view.HomeMyPointsViewModel
import pl.norririo.library.architecture.disptacher.DispatcherProvider
import pl.norririo.library.logs.LoggerLevel
import pl.norririo.library.logs.log.Log as LogEntry
import pl.norririo.library.logs.logService.LogService
import pl.norririo.library.logs.logger.Logger
import pl.norririo.library.logs.logger.SimpleLogger

/**
 * My map as the Application starts it: the map database and the logger the modules resolve, then
 * the my map modules (initialize) and their background listeners (sync, sagas, handlers), then the user's map.
 */
object MyMapComponent : AppComponent {

    override fun gatherModules(): List<Module> = listOf(
        module {
            single<MyMapDatabase> {
                Room.databaseBuilder(androidContext(), MyMapDatabase::class.java, "my_map.db")
                    .addMigrations(*MyMapDatabaseMigrations.getMigrations().toTypedArray())
                    .build()
            }
            single<Logger> { SimpleLogger("MyMap", LoggerLevel.WARN, AndroidLogService) }
            viewModel { HomeMyPointsViewModel(get(), get(), get()) }
        }
    )

    override fun startComponent(application: Application, scope: CoroutineScope) {
        initialize(
            legacyPinnedRouteStorage = NoLegacyPinnedRouteStorage,
            myMapCommandFileStorage = FilesMyMapCommandFileStorage(File(application.filesDir, "myMapCommands")),
        )
        MyMapModule.myMapListeners().initialize(scope)
        // The user's map is read (or made and initialized) at the start: made by the first screen that reads
        // it, once a reader, its initialization was saved after that screen's first refresh answer and turned
        // the map that answer had given its server id back into one with no id.
        scope.launch(DispatcherProvider.default) { MyMapModule.myMapRepository.getCurrent() }
    }

    /** Logs go to the Android log. */
    private object AndroidLogService : LogService {
        override suspend fun log(log: LogEntry) {
            Log.w("MyMap", log.toString())
        }

        override suspend fun log(logs: List<LogEntry>) = logs.forEach { log(it) }

        override suspend fun close() = Unit
    }
}
