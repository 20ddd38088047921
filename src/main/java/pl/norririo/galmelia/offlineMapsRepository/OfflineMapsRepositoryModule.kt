/*
 * Registers the offline-maps repository layer with Koin in two modules. testModule uses in-memory
 * map state and a fixed JSON provider. appModule uses Room DAOs, SharedPreferences files and the
 * application's map directory. Definitions are resolved by type, and each bare get() is filled
 * from whatever modules are loaded alongside, so the order of declarations here does not matter.
 * Calling the object returns appModule.
 */
package pl.norririo.galmelia.offlineMapsRepository

import android.content.Context
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.galmelia.core.file.creator.BaseFileCreator
import pl.norririo.galmelia.core.file.creator.FileCreator
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.core.shape.ShapeConverter
import pl.norririo.galmelia.database.GalmeliaDatabase
import pl.norririo.galmelia.database.offlineMaps.info.MapInfoDao
import pl.norririo.galmelia.database.offlineMaps.state.MapStateDao
import pl.norririo.galmelia.offlineMapsDomain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloader.MapDownloader
import pl.norririo.galmelia.offlineMapsDomain.map.download.file.MapFileCreator
import pl.norririo.galmelia.offlineMapsDomain.map.download.inspector.DownloadInspector
import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.downloaded.ConcreteTouristMapFactory
import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.downloaded.DownloadedTouristMapFactory
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherRepository
import pl.norririo.galmelia.offlineMapsRepository.attachments.FileMapAttachmentsRepository
import pl.norririo.galmelia.offlineMapsRepository.attachments.MapAttachmentsRepository
import pl.norririo.galmelia.offlineMapsRepository.color.ColorCreator
import pl.norririo.galmelia.offlineMapsRepository.color.ColorParser
import pl.norririo.galmelia.offlineMapsRepository.color.DefaultColorParser
import pl.norririo.galmelia.offlineMapsRepository.color.PublisherColorCreator
import pl.norririo.galmelia.offlineMapsRepository.map.AssetsMapRepository
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.offlineMapsRepository.map.MapStorage
import pl.norririo.galmelia.offlineMapsRepository.map.RoomMapRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.MemoryStateRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.RoomMapStateRepository
import pl.norririo.galmelia.offlineMapsRepository.shape.OfflineMapsShapeConverter
import pl.norririo.galmelia.offlineMapsRepository.testResources.jsonProvider.AppMapJsonProvider
import pl.norririo.galmelia.offlineMapsRepository.testResources.jsonProvider.MapJsonProvider
import pl.norririo.galmelia.offlineMapsRepository.testResources.jsonProvider.TestMapJsonProvider
import pl.norririo.galmelia.offlineMapsRepository.update.OfflineMapsUpdateController
import pl.norririo.galmelia.offlineMapsRepository.update.OfflineMapsUpdateMemory
import pl.norririo.galmelia.offlineMapsRepository.viewedMaps.PreferencesViewedMapsRepository
import pl.norririo.galmelia.offlineMapsRepository.viewedMaps.ViewedMapsRepository
import pl.norririo.galmelia.offlineMapsRepository.voucher.LocalVoucherMemory
import pl.norririo.galmelia.offlineMapsRepository.voucher.VoucherCombinedRepository

object OfflineMapsRepositoryModule {

    /**
     * Every definition here is a singleton, so one test graph shares a single
     * MemoryStateRepository and a single set of converters.
     */
    val testModule = module {
        single<ColorParser> { DefaultColorParser() }
        single<ColorCreator> { PublisherColorCreator(get()) }

        single<ShapeConverter> { OfflineMapsShapeConverter() }

        single<MapJsonProvider> { TestMapJsonProvider }

        single<MapStateRepository> {
            MemoryStateRepository()
        }

        single<FileCreator> { BaseFileCreator("") }

        // Its three arguments are resolved by their parameter types from the definitions loaded
        // with this module.
        single<DownloadedTouristMapFactory> { ConcreteTouristMapFactory(get(), get(), get()) }

        // This and the MapRepository definition below are separate singletons. Asking for
        // AssetsMapRepository and asking for MapRepository therefore yields two different
        // instances.
        single {
            AssetsMapRepository(get(), get(), get())
        }

        single<MapRepository> {
            AssetsMapRepository(get(), get(), get())
        }
    }

    val appModule = module {
        single<ColorParser> { DefaultColorParser() }
        single<ColorCreator> { PublisherColorCreator(get()) }

        single<ShapeConverter> { OfflineMapsShapeConverter() }

        single<MapJsonProvider> { AppMapJsonProvider(androidContext()) }

        // GalmeliaDatabase is not declared in this module, so a module providing it must be loaded
        // too. Otherwise resolution fails on first use.
        single<MapStateDao> { get<GalmeliaDatabase>().getMapStateDao() }
        // Both constructor arguments are resolved by type. The MapStateDao comes from the
        // definition just above.
        single<MapStateRepository> { RoomMapStateRepository(get(), get()) }

        //offline maps dependencies
        single<MapAttachmentsRepository> {
            // The attachments repository is rooted at the directory that ApplicationConstants
            // derives from the application context.
            FileMapAttachmentsRepository(ApplicationConstants.getMapDirectory(androidApplication()))
        }
        single<FileCreator> { MapFileCreator(androidApplication()) }
        single<DownloadedTouristMapFactory> { ConcreteTouristMapFactory(get(), get(), get()) }
        // The bind makes this one instance reachable both as PreferencesViewedMapsRepository and
        // as ViewedMapsRepository, backed by the private "data_viewed_maps" preferences file.
        single {
            PreferencesViewedMapsRepository(
                androidApplication().getSharedPreferences("data_viewed_maps", Context.MODE_PRIVATE)
            )
        } bind ViewedMapsRepository::class
        // MapInfoDao is not declared in this module, so it must be supplied by another loaded
        // module. The other three arguments come from definitions in this module.
        single {
            RoomMapRepository(
                mapInfoDao = get(),
                viewedMapsRepository = get(),
                shapeConverter = get(),
                colorCreator = get()
            )
        }
        // Both interfaces point at the single RoomMapRepository, so data stored through MapStorage
        // is the same data read through MapRepository.
        single<MapRepository> { get<RoomMapRepository>() }
        single<MapStorage> { get<RoomMapRepository>() }
        // MapDownloadApi is not declared here and must come from another loaded module.
        // LocalVoucherMemory is declared below, which works because resolution is lazy.
        single<VoucherRepository> {
            VoucherCombinedRepository(
                mapDownloadApi = get(),
                localVoucherMemory = get()
            )
        }
        // Uses its own preferences file, so voucher data stays separate from viewed-map and update
        // data.
        single {
            LocalVoucherMemory(
                androidApplication().getSharedPreferences("voucher_memory", Context.MODE_PRIVATE)
            )
        }

        // Update bookkeeping is kept in a separate preferences file, "map_update_memory".
        single {
            OfflineMapsUpdateMemory(
                androidApplication().getSharedPreferences("map_update_memory", Context.MODE_PRIVATE)
            )
        }

        // This is a factory rather than a singleton, so each injection builds a fresh controller.
        // Its storage, JSON provider, update memory and download API are still the shared
        // instances.
        factory {
            OfflineMapsUpdateController(
                mapStorage = get(),
                mapJsonProvider = get(),
                mapsUpdateMemory = get(),
                dowMapDownloadApi = get()

            )
        }
    }

    /**
     * Lets callers write OfflineMapsRepositoryModule() to get the production module. testModule
     * must be referenced by name.
     */
    operator fun invoke(): Module = appModule
}
