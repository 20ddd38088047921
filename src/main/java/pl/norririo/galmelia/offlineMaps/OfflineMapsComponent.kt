package pl.norririo.galmelia.offlineMaps

import android.app.Application
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.galmelia.core.feature.AppComponent
import pl.norririo.galmelia.core.file.extract.FileExtractorPolicy
import pl.norririo.galmelia.core.hasher.StringHasher
import pl.norririo.galmelia.domain.OfflineMapsDomainModule
import pl.norririo.galmelia.domain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.domain.map.download.downloader.MapDownloader
import pl.norririo.galmelia.domain.map.download.urlCreator.MapUrlCreator
import pl.norririo.galmelia.domain.map.download.urlCreator.SaltProvider
import pl.norririo.galmelia.domain.voucher.VoucherMapFactory
import pl.norririo.galmelia.domain.voucher.hash.VoucherHashCreator
import pl.norririo.galmelia.domain.voucher.hash.validate.VoucherHashValidator
import pl.norririo.galmelia.offlineMaps.attachments.MapAttachmentViewModel
import pl.norririo.galmelia.offlineMaps.mapController.MapController
import pl.norririo.galmelia.offlineMaps.mapController.download.DownloadMapController
import pl.norririo.galmelia.offlineMaps.mapController.purchase.PurchaseMapController
import pl.norririo.galmelia.offlineMaps.mapController.remove.RemoveMapController
import pl.norririo.galmelia.offlineMaps.mapController.stats.MapStatsRepository
import pl.norririo.galmelia.offlineMaps.mapController.stats.NetworkMapStatsRepository
import pl.norririo.galmelia.offlineMaps.mapController.voucher.VoucherMapController
import pl.norririo.galmelia.offlineMaps.restoreData.BoughtMapStatsRestore
import pl.norririo.galmelia.offlineMaps.restoreData.OfflineMapsDataRestore
import pl.norririo.galmelia.offlineMaps.restoreData.OfflineMapsFactory
import pl.norririo.galmelia.offlineMaps.restoreData.RemoveOldMapsFromPhone
import pl.norririo.galmelia.offlineMaps.restoreData.voucher.LocalVoucherRestoreData
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.CumulativeOfflineMapsViewModel
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel.MapPreviewViewModel
import pl.norririo.galmelia.offlineMaps.view.detail.OfflineMapDetailViewModel
import pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.MapStateViewModel
import pl.norririo.galmelia.offlineMaps.view.list.OfflineMapListController
import pl.norririo.galmelia.offlineMaps.view.list.OfflineMapListViewModel
import pl.norririo.galmelia.offlineMaps.view.mapSettings.MapSettingsViewModel
import pl.norririo.galmelia.offlineMaps.view.mapSettings.activeMapPick.ActiveMapPickViewModel
import pl.norririo.galmelia.offlineMaps.view.mapSettings.activeMapPick.mapToPick.list.MapToPickListViewModel
import pl.norririo.galmelia.offlineMaps.view.mapSettings.tilePick.TilePickViewModel
import pl.norririo.galmelia.offlineMaps.voucher.VoucherModule
import pl.norririo.galmelia.repository.OfflineMapsRepositoryModule

object OfflineMapsComponent: AppComponent {

    /**
     * One Koin module holds the singles, factories and view-model definitions below.
     */
    private val offlineMapModule = module {
        singles(this)
        factories(this)
        viewModels(this)
    }

    /**
     * Definitions are resolved when an instance is first requested, so a definition may depend on
     * types declared in any module in this list.
     */
    override fun gatherModules(): List<Module> = listOf(
        OfflineMapsRepositoryModule.invoke(),
        offlineMapModule,
        OfflineMapsDomainModule.invoke(),
        VoucherModule.invoke(),
    )


    /**
     * Every definition here yields one instance per Koin container, created on first request and
     * reused afterwards.
     */
    internal fun singles(module: Module) {

        // files
        module.single { FileExtractorPolicy() }

        module.single{
            OfflineMapsFactory(
                offlineMapsDataRestore = get(),
                removeOldMapsFromPhone = get(),
                boughtMapStatsRestore = get(),
                localVoucherRestoreData = get(),
            )
        }

        module.single {
            DownloadMapController(
                datastoreRepository = get(),
                settingsRepository = get(),
                offlineMapsRepository = get(),
                mapDownloadApi = get(),
                mapDownloaderFactory = get(),
                mapUrlCreatorFactory = get(),
                fileExtractorPolicy = get(),
                networkError = get(),
            )
        }
        module.single {
            RemoveMapController(
                datastoreRepository = get(),
                offlineMapsRepository = get(),
            )
        }
        module.single {
            VoucherHashValidator()
        }
        module.single {
            VoucherHashCreator(
                sharedVoucherRepository = get(),
                stringHasherFactory = get(),
            )
        }
        // As a single, this factory is shared by VoucherMapController and
        // CumulativeOfflineMapsViewModel.
        module.single {
            VoucherMapFactory(
                voucherHashValidator = get(),
                voucherHashCreator = get()
            )
        }
        module.single {
            VoucherMapController(
                voucherMapFactory = get(),
                buyMapLongEndpoint = get()
            )
        }
        module.single {
            PurchaseMapController(
                userPlatform = get(),
                mapperToVoucherViewError = get(),
                extractMapIds = get(),
                stringHasherFactory = get(),
                productsApi = get(),
                settingsRepository = get(),
                billingLib = get(),
                webClient = get(),
            )
        }
        // MapController receives the singleton controllers declared above. State held by any of
        // them is shared with every other consumer of that controller.
        module.single {
            MapController(
                offlineMapsRepository = get(),
                removeMapController = get(),
                downloadMapController = get(),
                voucherMapController = get(),
                purchaseMapController = get(),
            )
        }

        // The positional get() calls follow the constructor's parameter order. bind makes requests
        // for MapStatsRepository return this same single.
        module.single { NetworkMapStatsRepository(get(), get(), get()) } bind MapStatsRepository::class
        module.single {
            MapDownloadApi(
                context = get(),
                webClient = get(),
                extractPolish = get()
            )
        }

    }
    /**
     * Every definition here builds a new instance on each request. Callers that need one shared
     * MapUrlCreator or MapDownloader must keep the instance they received.
     */
    internal fun factories(module: Module) {
        module.factory {

            MapUrlCreator(
                urlProtocol = get(),
                mapImageSurfix = get(),
                tileResolution = get(),
                saltProvider = get(),
                serverAddress = get(),
                mapServerDefaultImageUrl = get(),
                mapTilesUrl = get(),
                serverSubdomains = get(),
            )
        }
        module.factory {
            MapDownloader(
                context = get(),
                boundsLatMax = get(),
                boundsLatMin = get(),
                boundsLngMax = get(),
                boundsLngMin = get(),

            )
        }
        module.factory {
            OfflineMapListController(
                context = get(),
                downloadCheckDelayInMillis = get(),
                mapUrlCreatorFactory = get(),
                stringToSign = get(),
                translationErrorMap = get(),
                mapToListItems = get(),
                mapImageTest = get(),
                mapListImageSize = get(),
                stringHasherFactory = get(),
                fileExtractorPolicy = get(),
            )
        }

        // A new hasher is built for each request. The two positional arguments follow the
        // constructor's parameter order.
        module.factory { StringHasher(get(), get()) }
        module.factory { SaltProvider(get()) }
        // Arguments in braces are lambdas, so each dependency is looked up only when the lambda is
        // called, not when this object is built. Each call asks Koin again, so a factory-scoped
        // type gives a new instance per call.
        module.factory { OfflineMapsDataRestore(boughtMapsStatsRepository = { get() }, localVoucherRepository = { get() }, datastoreRepository = { get() }) }
        module.factory { BoughtMapStatsRestore(stringHasherFactory = { get() },offlineMapsRepository = { get() }, productsApi = { get() }, extractMapIds = { get() }) }
        // The voucher controller arrives through a lambda and is a single, so this restore step
        // uses the same instance as MapController.
        module.factory { LocalVoucherRestoreData(platform = get(), datastoreRepository = { get() }, voucherMapController = { get() }) }
        module.factory { RemoveOldMapsFromPhone(offlineMapsRepository = { get() }) }

    }

    /**
     * These view models use plain factory definitions, so every get() builds a new instance.
     * Retention across configuration changes depends on how the caller obtains them.
     */
    internal fun viewModels(module: Module) {
        module.factory {
            // Koin resolves each unqualified get() by the parameter's declared type, not its name.
            // Arguments such as less, greater, mb and gb come from whatever definition matches
            // their type.
            OfflineMapListViewModel(
                context = get(),
                datastoreRepository = get(),
                offlineMapListController = get(),
                settingsRepository = get(),
                less = get(),
                greater = get(),
                mb = get(),
                gb = get(),
                mid = get(),
                voucherHashValidator = get(),
                sharedVoucherRepository = get(),
            )
        }

        module.factory {
            MapAttachmentViewModel(
                offlineMapsRepository = get(),
                sharedVoucherRepository = get(),
                datastoreRepository = get(),
                fileExtractorPolicy = get(),
                boundsLatMax = get(),
                boundsLatMin = get(),
                boundsLngMax = get(),
                boundsLngMin = get(),
            )
        }

        module.factory {
            MapPreviewViewModel(
                offlineMapsRepository = get(),
                boundsLatMax = get(),
                boundsLatMin = get(),
                boundsLngMax = get(),
                boundsLngMin = get(),
                fileExtractorPolicy = get(),
            )
        }
        module.factory {
            MapToPickListViewModel(
                context = get(),
                tileRenderLib = get(),
                fileExtractorPolicy = get(),
                boundsLatMax = get(),
                boundsLatMin = get(),
                boundsLngMax = get(),
                boundsLngMin = get(),
            )
        }
        module.factory {
            MapSettingsViewModel(
                offlineMapsRepository = { get() },
                datastoreRepository = { get() },
                settingsRepository = { get() },
                layerModifier = { get() },
                mainSidePanelController = { get() },
            )
        }
        module.factory{
            CumulativeOfflineMapsViewModel(
                context = { get() },
                settingsRepository = { get() },
                offlineMapsRepository = { get() },
                datastoreRepository = { get() },
                pathMapFactory = { get() },
                less = get(),
                greater = get(),
                mb = get(),
                gb = get(),
                mid = get(),
                actionFactory = get(),
                scale = { get() },
                dop = { get() },
                mapper = get(),

                voucherMapFactory = get(),
                voucherMapController = get(),
                deviceLocationMapRepository = get(),
                deviceLocationController = get(),
                globalEventRepository = get(),
                mapToFocusMapper = get(),
            )
        }
        // A SavedStateHandle must be resolvable when this is built. If Koin has no definition for
        // it, creation throws.
        module.factory {
            OfflineMapDetailViewModel(
                savedStateHandle = get(),
                offlineSingleMapStateRepository = { get() },
            )
        }
        module.factory {
            MapStateViewModel(
                offlineSingleMapStateRepository = { get() },
                context = { get() },
                mid = get(),
            )
        }
        module.factory { TilePickViewModel(offlineMapsRepository = { get() }) }
        module.factory { ActiveMapPickViewModel(offlineMapsRepository = { get() }) }
    }

    /**
     * Restoration runs on GlobalScope, so startComponent returns before restore finishes and the
     * work is not cancelled with any screen. Code reading offline-map data early may see it before
     * restore ends.
     */
    override fun startComponent(application: Application) {
        GlobalScope.launch {
            // Resolved from the global Koin context, so the modules from gatherModules must
            // already be loaded. OfflineMapsFactory is a single, so this is the same instance any
            // other consumer gets.
            val offlineMapsFactory: OfflineMapsFactory = application.get()
            offlineMapsFactory.restore()
        }
    }
}
