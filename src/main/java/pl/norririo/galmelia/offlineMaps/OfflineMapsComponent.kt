/*
 * Registers the offline-maps feature's Koin definitions and starts its restore work at app start.
 * gatherModules gives the app three modules: the repository module, a module built here from
 * singles, factories and viewModels, and the voucher module. Singles hold state that many
 * consumers share, such as the download sessions and the map controllers handed to several view
 * models. Factories and view models are built anew on each get. startComponent resolves its
 * restore objects from the global Koin context, so the gathered modules must be loaded before it
 * runs.
 */
package pl.norririo.galmelia.offlineMaps

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import pl.norririo.galmelia.core.feature.AppComponent
import pl.norririo.galmelia.core.file.download.FileDownloader
import pl.norririo.galmelia.core.file.extract.FileExtractorPolicy
import pl.norririo.galmelia.core.hasher.StringHasher
import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.offlineMapsDomain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession.DownloadSessions
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession.MemoryDownloadSessions
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloader.ApiMapDownloader
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloader.MapDownloader
import pl.norririo.galmelia.offlineMapsDomain.map.download.file.GalmeliaFileExtractorPolicy
import pl.norririo.galmelia.offlineMapsDomain.map.download.inspector.ApiDownloadInspector
import pl.norririo.galmelia.offlineMapsDomain.map.download.inspector.DownloadInspector
import pl.norririo.galmelia.offlineMapsDomain.map.download.mapSalt.MapSalt
import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.purchase.ConcretePurchaseMapFactory
import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.purchase.PurchaseMapFactory
import pl.norririo.galmelia.offlineMapsDomain.map.download.urlCreator.HashedMapUrlCreator
import pl.norririo.galmelia.offlineMapsDomain.map.download.urlCreator.MapUrlCreator
import pl.norririo.galmelia.offlineMapsDomain.map.download.urlCreator.SaltProvider
import pl.norririo.galmelia.offlineMapsDomain.voucher.ConcreteVoucherMapFactory
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherMapFactory
import pl.norririo.galmelia.offlineMapsDomain.voucher.hash.DefaultVoucherHashCreator
import pl.norririo.galmelia.offlineMapsDomain.voucher.hash.VoucherHashCreator
import pl.norririo.galmelia.offlineMapsDomain.voucher.hash.validate.DefaultVoucherHashValidator
import pl.norririo.galmelia.offlineMapsDomain.voucher.hash.validate.VoucherHashValidator
import pl.norririo.galmelia.offlineMapsPresentation.attachments.MapAttachmentViewModel
import pl.norririo.galmelia.offlineMapsPresentation.mapController.CombinedMapController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.MapController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.action.MapActionController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.download.DownloadMapController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.purchase.PurchaseMapController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.remove.RemoveMapController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.stats.MapStatsRepository
import pl.norririo.galmelia.offlineMapsPresentation.mapController.stats.NetworkMapStatsRepository
import pl.norririo.galmelia.offlineMapsPresentation.mapController.voucher.VoucherMapController
import pl.norririo.galmelia.offlineMapsPresentation.restoreData.BoughtMapStatsRestore
import pl.norririo.galmelia.offlineMapsPresentation.restoreData.OfflineMapsDataRestore
import pl.norririo.galmelia.offlineMapsPresentation.restoreData.OfflineMapsFactory
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.CumulativeOfflineMapsViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.OfflineMapDetailViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.MapStateViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.list.OfflineMapListController
import pl.norririo.galmelia.offlineMapsPresentation.view.list.OfflineMapListViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.MapSettingsViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.ActiveMapPickViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick.list.MapToPickListViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.tilePick.TilePickViewModel
import pl.norririo.galmelia.offlineMapsPresentation.voucher.VoucherModule
import pl.norririo.galmelia.offlineMapsRepository.OfflineMapDataUpdater
import pl.norririo.galmelia.offlineMapsRepository.OfflineMapsRepositoryModule
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.restoreData.register.RestoreRegister

object OfflineMapsComponent: AppComponent {

    /**
     * Held in a val, so every call to gatherModules returns this same Module instance.
     */
    private val offlineMapModule = module {
        // The order of these three calls does not matter for resolution, because each get() inside
        // a definition runs only when Koin builds that definition.
        singles(this)
        factories(this)
        viewModels(this)
    }

    /**
     * Types resolved here with get() but not declared in this object, such as the map-state and
     * billing repositories and the loggers, must come from these other modules or from other
     * loaded modules.
     */
    override fun gatherModules(): List<Module> = listOf(
        OfflineMapsRepositoryModule.invoke(),
        offlineMapModule,
        VoucherModule.invoke(),
    )


    /**
     * Each single is built on its first get and then reused for the app's lifetime, so any state
     * it holds is shared by everything that receives it.
     */
    internal fun singles(module: Module) {

        // files
        module.single<FileExtractorPolicy> { GalmeliaFileExtractorPolicy }

        module.single {
            OfflineMapsFactory(
                billingRepository = get(),
                voucherRepository = get(),
            )
        }
        // As a single, one session store is shared by DownloadMapController and any other
        // consumer. As a factory, each consumer would get its own empty store.
        module.single<DownloadSessions> { MemoryDownloadSessions() }

        // Kept single so that the controllers and view models below that ask for a
        // downloadMapController all receive one shared instance.
        module.single {
            // The explicit type argument makes Koin resolve this argument by the ApplicationScope
            // definition.
            DownloadMapController(
                applicationScope = get<ApplicationScope>(),
                factory = get(),
                fileExtractorPolicy = get(),
                mapStateRepository = get(),
                downloadedSessions = get(),
                currentUserStorage = get(),
                eventsLogger = get(),
                logger = get(),
            )
        }
        module.single {
            // The map directory is computed once, when this single is first built, and that File
            // is kept for the controller's lifetime.
            RemoveMapController(
                mapStateRepository = get(),
                mapSettings = get(),
                mapDirectoryFile = ApplicationConstants.getMapDirectory(androidApplication()),
            )
        }
        // Bound to the interface type, so ConcreteVoucherMapFactory's hashValidator resolves to
        // this one instance.
        module.single<VoucherHashValidator> {
            DefaultVoucherHashValidator(api = get(), signOutListener = get())
        }
        // Takes MAP_SALT directly, not through SaltProvider. Voucher hashes and map URL hashes
        // therefore use the same salt value.
        module.single<VoucherHashCreator> {
            DefaultVoucherHashCreator(stringHasher = get(), mapSalt = MAP_SALT)
        }
        // As a single, this factory is shared by VoucherMapController and every voucher screen.
        module.single<VoucherMapFactory> {
            ConcreteVoucherMapFactory(
                hashValidator = get(),
                hashCreator = get()
            )
        }
        module.single {
            VoucherMapController(
                voucherMapFactory = get(),
                mapStateRepository = get()
            )
        }
        module.single<PurchaseMapFactory> { ConcretePurchaseMapFactory(billingRepository = get()) }
        module.single {
            PurchaseMapController(
                purchaseMapFactory = get(),
                mapStateRepository = get(),
                mapStatsRepository = get(),
            )
        }
        // Bound as MapController, so MapStateViewModel's mapController resolves to this combiner.
        // It wraps the same remove, download and purchase singles that other classes receive
        // directly.
        module.single<MapController> {
            CombinedMapController(
                removeMapController = get(),
                downloadMapController = get(),
                purchaseMapController = get(),
            )
        }
        module.single {
            MapActionController(
                downloadMapController = get(),
                purchaseMapController = get(),
                mapRepository = get(),
            )
        }

        // The three positional get() calls are resolved by the constructor's parameter types. bind
        // adds MapStatsRepository as a second key for the same single, so PurchaseMapController
        // and BoughtMapStatsRestore can share one instance by asking for the interface.
        module.single { NetworkMapStatsRepository(get(), get(), get()) } bind MapStatsRepository::class
        // Retrofit builds the API proxy once, from a Retrofit definition that must exist in
        // another module. ApiDownloadInspector and ApiMapDownloader then share that proxy.
        module.single { get<Retrofit>().create(MapDownloadApi::class.java) }
        module.single<DownloadInspector> {
            ApiDownloadInspector(mapDownloadApi = get(), billingRepository = get(), voucherRepository = get())
        }

    }
    /**
     * Every definition here is a factory, so each get builds a new instance and Koin keeps no
     * reference to it.
     */
    internal fun factories(module: Module) {
        // StringHasherFactory serves as the definition and runs on each get. The single
        // DefaultVoucherHashCreator therefore keeps one hasher for its whole life, while each
        // HashedMapUrlCreator gets its own.
        module.factory<StringHasher>(definition = StringHasherFactory)
        // saltProvider resolves to the anonymous SaltProvider defined below.
        module.factory<MapUrlCreator> {
            HashedMapUrlCreator(
                saltProvider = get(),
                stringHasher = get(),
            )
        }
        module.factory<MapDownloader> {
            // The FileDownloader is built inline, so each MapDownloader gets its own downloader
            // with interceptors resolved at that moment.
            ApiMapDownloader(
                urlCreator = get(),
                fileDownloader = FileDownloader(deviceInterceptor = get(), authenticationInterceptor = get()),
                mapDownloadApi = get(),
                currentUserStorage = get(),
            )
        }
        module.factory {
            // A new controller per get, so each OfflineMapListViewModel built below holds its own
            // instance.
            OfflineMapListController(
                mapRepository = get(),
                mapStateRepository = get(),
            )
        }

        // Every call returns the same fixed salt, so salted hashes do not change between
        // providers.
        module.factory<SaltProvider> {
            // getSalt returns the constant at once and never suspends, even though it is declared
            // suspend.
            object : SaltProvider {
                override suspend fun getSalt(): MapSalt = MAP_SALT
            }
        }
        // startComponent resolves this once and passes that same instance both to RestoreRegister
        // and to the launched restore.
        module.factory {
            OfflineMapsDataRestore(
                mapRepository = get(),
                stateRepository = get(),
                offlineMapsFactory = get(),
                applicationConfiguration = get(),
                eventsLogger = get(),
                logger = get(),
            )
        }
        module.factory {
            // Takes the Application as context, so the object does not hold onto any Activity.
            BoughtMapStatsRestore(
                context = androidApplication(),
                applicationScope = get(),
                currentUserStorage = get(),
                mapStateRepository = get(),
                mapStatsRepository = get(),
            )
        }

    }

    /**
     * These use factory rather than a view-model scope, so each get returns a fresh instance. How
     * long that instance lives depends on the calling code.
     */
    internal fun viewModels(module: Module) {
        module.factory { OfflineMapListViewModel(controller = get()) }
        module.factory {
            MapAttachmentViewModel(mapSettings = get(), attachmentsRepository = get(), eventsLogger = get())
        }
        module.factory {
            // Its download and purchase controllers are the shared singles, so its state matches
            // that seen by MapToPickListViewModel and MapActionController.
            MapPreviewViewModel(
                mapStateRepository = get(),
                mapRepository = get(),
                downloadMapController = get(),
                purchaseMapController = get(),
                mapSettings = get(),
            )
        }
        module.factory {
            MapToPickListViewModel(
                controller = get(),
                downloadMapController = get(),
                purchaseMapController = get(),
                mapRepository = get(),
            )
        }
        module.factory {
            MapSettingsViewModel(mapSettings = get(), mapRepository = get(), currentUserStorage = get())
        }
        module.factory { CumulativeOfflineMapsViewModel(mapRepository = get(), mapSettings = get()) }
        module.factory {
            OfflineMapDetailViewModel(mapRepository = get(), mapStateRepository = get(), diskSpaceProvider = get())
        }
        module.factory {
            // mapController is the CombinedMapController single, which wraps the same controllers
            // that MapPreviewViewModel receives.
            MapStateViewModel(
                mapController = get(),
                mapStateRepository = get(),
                mapRepository = get(),
                mapSettings = get(),
            )
        }
        module.factory {
            TilePickViewModel(mapSettings = get(), savedRegionsDbRepository = get(), currentUserStorage = get())
        }
        module.factory { ActiveMapPickViewModel(mapSettings = get(), mapRepository = get(), eventsLogger = get()) }
    }

    /** The fixed salt the first commit holds as a placeholder; it stays a placeholder. */
    private val MAP_SALT = MapSalt("MAP_SALT_PLACEHOLDER")

    /**
     * Restoration runs on the application scope, so startComponent returns before restore
     * finishes and the work is not cancelled with any screen. Code reading offline-map data early
     * may see it before restore ends.
     */
    override fun startComponent(application: Application, scope: CoroutineScope) {
        // Resolved from the global Koin context, so the modules from gatherModules must already
        // be loaded.
        val boughtMapStatsRestore: BoughtMapStatsRestore = application.get()
        // Started directly, outside scope.launch, and before the catalogue restore below is
        // launched.
        boughtMapStatsRestore.start()
        // The map catalogue is brought up to date and the maps' states rebuilt from it, as the
        // older copy's start did.
        val offlineMapsDataRestore: OfflineMapsDataRestore = application.get()
        // ...and again after each sign-in, for the bought maps of the user who signs in.
        application.get<RestoreRegister>().registerUserDataToRestore(offlineMapsDataRestore)
        // The token is read once, here. The launched restore uses this captured value even if the
        // session changes later, and sign-ins after this point are covered by the RestoreRegister
        // registration above.
        val userToken = application.get<CurrentUserStorage>().currentUserSession.token
        // Runs on the passed scope rather than a screen's scope, so this restore stops only if
        // that scope is cancelled. A new OfflineMapDataUpdater is created on each call to
        // startComponent.
        scope.launch { OfflineMapDataUpdater().update { offlineMapsDataRestore.restore(userToken) } }
    }
}
