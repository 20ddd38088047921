/*
 * Builds the Koin module for offline maps. It wires network-backed region and area repositories,
 * Room stores built from OfflineMapsDatabase DAOs, the region-area repository with its downloader,
 * the download-session holders and the area map view model. The FileRegionFacade passed to the
 * constructor is handed straight to the region-area repository, its AreaDownloader and
 * DefaultAreaSessions, so they share one instance that is never resolved from Koin. The companion
 * reads from the global Koin container, so the module from create() must be loaded before its
 * getters are used.
 */
package pl.norririo.galmelia.offlineMaps.configuration

import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.galmelia.initialization.commonModules.http.DefaultGalmeliaHttpCFactory
import pl.norririo.galmelia.offlineMaps.area.AreaRepository
import pl.norririo.galmelia.offlineMaps.area.CacheAreasRepository
import pl.norririo.galmelia.offlineMaps.area.SavedAreasRepository
import pl.norririo.galmelia.offlineMaps.download.AreaDownloader
import pl.norririo.galmelia.offlineMaps.download.FileRegionFacade
import pl.norririo.galmelia.offlineMaps.download.sessions.DefaultAreaSessions
import pl.norririo.galmelia.offlineMaps.download.sessions.MemoryVectorTilesDownloadSessions
import pl.norririo.galmelia.offlineMaps.download.sessions.VectorTilesDownloadController
import pl.norririo.galmelia.offlineMaps.download.sessions.VectorTilesDownloadSessions
import pl.norririo.galmelia.offlineMaps.regionArea.domain.DefaultRegionAreasRepository
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionAreasRepository
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.AreaMapViewModel
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.AreaSessions
import pl.norririo.galmelia.offlineMaps.regions.NetworkRegionRepository
import pl.norririo.galmelia.offlineMaps.regions.RegionAreaDbFacade
import pl.norririo.galmelia.offlineMaps.regions.RegionRepository
import pl.norririo.galmelia.offlineMaps.storage.AndroidRegionAreaDbFacade
import pl.norririo.galmelia.offlineMaps.storage.OfflineMapsDatabase
import pl.norririo.galmelia.offlineMaps.storage.areas.DownloadedAreasRepository
import pl.norririo.galmelia.offlineMaps.storage.areas.RoomDownloadedAreasRepository
import pl.norririo.galmelia.offlineMaps.storage.savedBoundaries.DatabaseSavedAreasRepository
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.RoomSavedRegionsDbRepository
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionsDbRepository
import pl.norririo.galmelia.offlineMaps.update.RegionsUpdater

class OfflineMapsModule(
    private val fileRegionFacade: FileRegionFacade
) {
    /**
     * Each call builds a new Module. Every definition in it is a singleton except the view model,
     * which is a factory.
     */
    fun create(): Module {
        return module {
            // The bind registers the same singleton under RegionRepository, so consumers asking
            // for either type get one shared instance.
            single<NetworkRegionRepository> { NetworkRegionRepository(get(), get()) } bind RegionRepository::class
            single<CacheAreasRepository> {
                // The qualifier selects the client factory registered under
                // DefaultGalmeliaHttpCFactory's type instead of the unqualified definition.
                CacheAreasRepository(get(), get(), get())
            } bind AreaRepository::class
            single<DefaultRegionAreasRepository> {
                // AreaDownloader is built inline instead of being registered, so only this
                // repository holds it. Because the definition is single, it is created once.
                DefaultRegionAreasRepository(
                    areaRepository = get(),
                    regionRepository = get(),
                    regionAreaDbFacade = get(),
                    fileRegionFacade = fileRegionFacade,
                    logger = get(),
                    currentUserStorage = get(),
                    areaDownloader = AreaDownloader(
                        currentUserStorage = get(),
                        savedRegionsDbRepository = get(),
                        fileRegionFacade = fileRegionFacade,
                        regionAreaDbFacade = get()
                    )
                )
            } bind RegionAreasRepository::class
            // The explicit type argument makes Koin resolve the SavedRegionsDbRepository singleton
            // defined below.
            single<AndroidRegionAreaDbFacade> {
                AndroidRegionAreaDbFacade(
                    get<SavedRegionsDbRepository>()
                )
            } bind RegionAreaDbFacade::class
            single<RegionsUpdater> {
                RegionsUpdater(
                    get()
                )
            }
            // OfflineMapsDatabase is not defined in this module, so another loaded module must
            // supply it, or resolution fails.
            single<DownloadedAreasRepository> {
                RoomDownloadedAreasRepository(get<OfflineMapsDatabase>().downloadedBoundaryItemsDao)
            }

            single<SavedRegionsDbRepository> {
                RoomSavedRegionsDbRepository(get<OfflineMapsDatabase>().savedAreasDao)
            }

            // As a singleton, this in-memory session store is shared by everyone who asks for the
            // concrete type or the VectorTilesDownloadSessions interface.
            single<MemoryVectorTilesDownloadSessions> { MemoryVectorTilesDownloadSessions() } bind VectorTilesDownloadSessions::class
            single<DatabaseSavedAreasRepository> { DatabaseSavedAreasRepository(get()) } bind SavedAreasRepository::class

            single<VectorTilesDownloadController> {
                VectorTilesDownloadController(get(), get())
            }
            single<AreaSessions> {
                DefaultAreaSessions(get(), get(), fileRegionFacade)
            }
            // Because this is a factory, each resolution builds a fresh view model with its four
            // dependencies.
            factory<AreaMapViewModel> {
                AreaMapViewModel(
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }
    }


    /**
     * Both members are getter-only properties, so every read performs a new Koin lookup.
     */
    companion object : KoinComponent {
        /**
         * Returns a new AreaMapViewModel on each access because of the factory definition.
         */
        val areaMapViewModel get() = getKoin().get<AreaMapViewModel>()
        /**
         * Returns the same RegionsUpdater on every access because it is declared single.
         */
        val regionsUpdater get() = getKoin().get<RegionsUpdater>()
    }
}
