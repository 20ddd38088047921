/*
 * Builds the Koin wiring for the map feature and gives code outside injection a way to look up its
 * objects. The class captures two objects built elsewhere, and create() returns a Module that
 * registers them along with the feature's services, storage-backed providers, sync pipeline and
 * view models. Most definitions are singletons, so one MyMapEventBus, one MyMapRepository and one
 * CommandBatchFactory are shared by every consumer resolved from this module. The companion's
 * getters resolve from the root scope each time they are read. They only work after create()'s
 * module has been loaded into a started Koin, together with modules that supply the types it asks
 * for but does not declare, such as MyMapStorage, HttpClient, Clock and CurrentUserStorage.
 */
package pl.norririo.galmelia.dependencyInjection

import com.russhwolf.settings.Settings
import io.ktor.client.HttpClient
import kotlinx.datetime.Clock
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import pl.norririo.library.logs.logger.Logger
import pl.norririo.library.presentationUtils.permissions.Permissions
import pl.norririo.galmelia.command.CommandBatchFactory
import pl.norririo.galmelia.command.MapOwnerCommandFactory
import pl.norririo.galmelia.command.MyMapCommandFacade
import pl.norririo.galmelia.command.MyMapCommandStorage
import pl.norririo.galmelia.command.ReadyToSentCommandHandler
import pl.norririo.galmelia.communityRoute.CommunityRouteOnMapProvider
import pl.norririo.galmelia.communityRoute.CommunityRouteStorage
import pl.norririo.galmelia.header.MyMapHeaderProvider
import pl.norririo.galmelia.listeners.MyMapListeners
import pl.norririo.galmelia.listeners.MyMapUserSessionListener
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.map.color.RouteOnMapColors
import pl.norririo.galmelia.map.event.FlowMyMapEventBus
import pl.norririo.galmelia.map.event.MyMapEventBus
import pl.norririo.galmelia.map.legacyPinnedRoute.LegacyPinnedRouteRepository
import pl.norririo.galmelia.map.legacyPinnedRoute.LegacyPinnedRouteStorage
import pl.norririo.galmelia.map.saga.MyMapCreationSaga
import pl.norririo.galmelia.map.saga.TemporaryMyMapSaga
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.plannedRoute.PlannedRouteStorage
import pl.norririo.galmelia.plannedRoute.SavePlannedRouteHandler
import pl.norririo.galmelia.plannedRoute.onMap.PlannedRouteOnMapProvider
import pl.norririo.galmelia.plannedRoute.provider.DefaultPlannedRouteProvider
import pl.norririo.galmelia.plannedRoute.provider.PlannedRouteProvider
import pl.norririo.galmelia.point.SaveMyPointHandler
import pl.norririo.galmelia.point.onMap.PointsOnMapProvider
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.refresh.HttpMyMapRefreshService
import pl.norririo.galmelia.refresh.MyMapRefreshService
import pl.norririo.galmelia.refresh.owner.DefaultMapOwnerRefreshService
import pl.norririo.galmelia.refresh.owner.MapOwnerRefreshService
import pl.norririo.galmelia.refresh.owner.networking.HttpMapOwnerRefreshNetworking
import pl.norririo.galmelia.refresh.owner.networking.MapOwnerRefreshNetworking
import pl.norririo.galmelia.refresh.owner.networking.MapOwnerRefreshRequestProvider
import pl.norririo.galmelia.screen.addMyMapPoint.AddMyMapPointViewModel
import pl.norririo.galmelia.screen.editMyMapPoint.EditMyMapPointViewModel
import pl.norririo.galmelia.screen.tags.TagsViewModel
import pl.norririo.galmelia.search.repository.GeocodingRepository
import pl.norririo.galmelia.service.DefaultMyMapService
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.synchronize.SynchronizeRequestFactory
import pl.norririo.galmelia.synchronize.map.DefaultSynchronizationResultProcessor
import pl.norririo.galmelia.synchronize.map.MapSynchronizationResultProcessor
import pl.norririo.galmelia.synchronize.map.MapSynchronizeService
import pl.norririo.galmelia.synchronize.mapOwner.MapOwnerRefreshDataProcessor
import pl.norririo.galmelia.synchronize.networking.DefaultSynchronizeNetworking
import pl.norririo.galmelia.synchronize.networking.SynchronizeNetworking
import pl.norririo.galmelia.synchronize.signInEvents.SynchronizeOnSignIn
import pl.norririo.galmelia.synchronize.signInEvents.SynchronizeOnSignOut
import pl.norririo.galmelia.tag.MapElementTagStorage
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * Holds objects that Koin does not construct: legacyPinnedRouteStorage is captured by the
 * LegacyPinnedRouteRepository definition, and batchFactory is registered as the
 * CommandBatchFactory singleton, so everything resolving that type receives this exact instance.
 */
class MyMapModule(
    private val legacyPinnedRouteStorage: LegacyPinnedRouteStorage,
    private val batchFactory: CommandBatchFactory,

    ){

    /**
     * The opt-in is required because scopeRegistry is Koin internal API. Each getter below calls
     * get() on every read and holds no cached value. For single definitions that still returns the
     * same instance each time, but for the three view models it builds a new one. Reading any
     * getter fails if Koin has not been started or the requested type has no definition.
     */
    @OptIn(KoinInternalApi::class)
    companion object : KoinComponent{
        val myMapService: MyMapService
            get() = getKoin().scopeRegistry.rootScope.get()
        val mapOwnerService: MapOwnerService
            get() = getKoin().scopeRegistry.rootScope.get()

        val myMapRepository: MyMapRepository
            get() = getKoin().scopeRegistry.rootScope.get()

        val communityRouteStorage: CommunityRouteStorage
            get() = getKoin().scopeRegistry.rootScope.get()

        val plannedRouteStorage: PlannedRouteStorage
            get() = getKoin().scopeRegistry.rootScope.get()

        /**
         * A function rather than a property, but it resolves the same way. The first call creates
         * MyMapListeners and, through it, every collaborator it depends on.
         */
        fun myMapListeners(): MyMapListeners = getKoin().scopeRegistry.rootScope.get()

        val routeOnMapColors: RouteOnMapColors
            get() = getKoin().scopeRegistry.rootScope.get()

        val communityRouteOnMapProvider: CommunityRouteOnMapProvider
            get() = getKoin().scopeRegistry.rootScope.get()

        val myMapHeaderProvider: MyMapHeaderProvider
            get() = getKoin().scopeRegistry.rootScope.get()

        val plannedRouteOnMapProvider: PlannedRouteOnMapProvider
            get() = getKoin().scopeRegistry.rootScope.get()

        val pointsOnMapProvider: PointsOnMapProvider
            get() = getKoin().scopeRegistry.rootScope.get()

        val tagStorage: MapElementTagStorage
            get() = getKoin().scopeRegistry.rootScope.get()

        val pointStorage: MyPointStorage
            get() = getKoin().scopeRegistry.rootScope.get()

        /**
         * Backed by a factory definition, so two reads give two different view models; callers
         * must keep the reference they got instead of reading the property again.
         */
        val addMyPlaceViewModel: AddMyMapPointViewModel
            get() = getKoin().scopeRegistry.rootScope.get()

        val editMyPointViewModel: EditMyMapPointViewModel
            get() = getKoin().scopeRegistry.rootScope.get()

        val tagsViewModel: TagsViewModel
            get() = getKoin().scopeRegistry.rootScope.get()

    }

    /**
     * Each call builds a new Module, but none of the definitions run yet: a single's lambda runs
     * the first time its type is requested, so the order of definitions here does not matter, and
     * only a dependency cycle would fail at resolution. For example, the first get<MyMapService>()
     * creates the repository, command facade, refresh service and the chain behind them.
     */
    internal fun create(): Module = module {
        single {
            // The untyped get() takes its type from LegacyPinnedRouteRepository's first
            // constructor parameter, and it must be provided by a loaded module.
            LegacyPinnedRouteRepository(get(), legacyPinnedRouteStorage)
        }

        // Registered only under the interface, so the repository, command facade, service, both
        // sagas and the command and save handlers all receive this one FlowMyMapEventBus;
        // resolving FlowMyMapEventBus by its concrete type would fail.
        single<MyMapEventBus> {
            FlowMyMapEventBus()
        }
        single {
            MyMapRepository(
                storage = get<MyMapStorage>(),
                eventBus = get<MyMapEventBus>()
            )
        }
        single {
            MyMapCommandFacade(
                storage = get<MyMapCommandStorage>(),
                eventBus = get<MyMapEventBus>(),
                userStorage = get<CurrentUserStorage>(),
                logger = get<Logger>()
            )
        }
        single {
            MapOwnerCommandFactory(
                clock = get<Clock>(),
                myPointStorage = get<MyPointStorage>()
            )
        }
        // Unlike MapOwnerCommandFactory and MapOwnerService, which take the Koin-provided Clock,
        // this service is always given Clock.System, so replacing the Clock definition does not
        // change the time it sees.
        single<MyMapService> {
            DefaultMyMapService(
                myMapRepository = get<MyMapRepository>(),
                commandFacade = get<MyMapCommandFacade>(),
                refresh = get<MyMapRefreshService>(),
                eventBus = get<MyMapEventBus>(),
                commandFactory = get<MapOwnerCommandFactory>(),
                clock = Clock.System
            )
        }
        // binds registers this one instance under both listed types, so
        // get<MapOwnerRefreshRequestProvider>() in HttpMapOwnerRefreshNetworking returns the same
        // object that DefaultSynchronizeNetworking and HttpMyMapRefreshService receive as
        // SynchronizeRequestFactory.
        single {
            SynchronizeRequestFactory(
                storage = get<MyMapStorage>(),
                savedRoutesStorage = get<CommunityRouteStorage>(),
                plannedRouteStorage = get<PlannedRouteStorage>(),
                tagsStorage = get<MapElementTagStorage>(),
                pointStorage = get<MyPointStorage>()
            )
        }.binds(
            arrayOf(
                SynchronizeRequestFactory::class,
                MapOwnerRefreshRequestProvider::class
            )
        )
        single<SynchronizeNetworking> {
            DefaultSynchronizeNetworking(
                client = get<HttpClient>(),
                factory = get<SynchronizeRequestFactory>()
            )
        }
        single {
            TemporaryMyMapSaga(
                eventBus = get<MyMapEventBus>(),
                myMapService = get<MyMapService>(),
                legacyPinnedRouteRepository = get<LegacyPinnedRouteRepository>()

            )
        }
        single {
            MyMapCreationSaga(
                bus = get<MyMapEventBus>(),
                legacyPinnedRouteRepository = get<LegacyPinnedRouteRepository>()
            )
        }
        // Returns the constructor argument instead of building one, which is how an externally
        // created factory is shared with MapSynchronizeService, ReadyToSentCommandHandler,
        // MyMapListeners and HttpMyMapRefreshService.
        single<CommandBatchFactory> {
            batchFactory
        }
        // A single processor is shared by MapSynchronizeService and HttpMyMapRefreshService, and
        // it reuses the MapOwnerRefreshDataProcessor singleton that DefaultMapOwnerRefreshService
        // also gets.
        single<MapSynchronizationResultProcessor> {
            DefaultSynchronizationResultProcessor(
                myMapRepository = get<MyMapRepository>(),
                mapOwnerRefreshDataProcessor = get<MapOwnerRefreshDataProcessor>()
            )
        }
        single {
            MapSynchronizeService(
                networking = get<SynchronizeNetworking>(),
                batchFactory = get<CommandBatchFactory>(),
                processor = get<MapSynchronizationResultProcessor>(),
                commandStorage = get<MyMapCommandStorage>()
            )
        }
        single {
            ReadyToSentCommandHandler(
                eventBus = get<MyMapEventBus>(),
                commandBatchFactory = get<CommandBatchFactory>()
            )
        }
        // Combines the command storage with both sync paths: the map synchronize service and the
        // owner refresh service registered further down.
        single {
            SynchronizeOnSignIn(
                commandStorage = get<MyMapCommandStorage>(),
                service = get<MapSynchronizeService>(),
                refreshService = get<MapOwnerRefreshService>()
            )
        }
        single {
            SynchronizeOnSignOut(
                mapRepository = get<MyMapRepository>()
            )
        }
        // Receives the sign-in and sign-out handlers plus CurrentUserStorage. It is created only
        // when MyMapListeners is first resolved.
        single {
            MyMapUserSessionListener(
                userStorage = get<CurrentUserStorage>(),
                synchronizeOnSignIn = get<SynchronizeOnSignIn>(),
                synchronizeOnSignOut = get<SynchronizeOnSignOut>()
            )
        }
        single {
            SavePlannedRouteHandler(
                bus = get<MyMapEventBus>(),
                plannedRouteStorage = get<PlannedRouteStorage>()
            )
        }
        single {
            SaveMyPointHandler(
                bus = get<MyMapEventBus>(),
                pointStorage = get<MyPointStorage>()
            )
        }
        // Aggregates eight collaborators, so resolving it creates the sync pipeline, sagas,
        // session listener and save handlers in one step, including their HttpClient-backed
        // networking. The handler parameters named for pinned items receive the planned-route and
        // point save handlers.
        single {
            MyMapListeners(
                synchronizeService = get<MapSynchronizeService>(),
                readyToSentCommandHandler = get<ReadyToSentCommandHandler>(),
                myMapCreationSaga = get<MyMapCreationSaga>(),
                temporaryMyMapSaga = get<TemporaryMyMapSaga>(),
                commandBatchFactory = get<CommandBatchFactory>(),
                myMapUserSessionListener = get<MyMapUserSessionListener>(),
                myPinnedRouteHandler = get<SavePlannedRouteHandler>(),
                myPinnedPointHandler = get<SaveMyPointHandler>()
            )
        }
        // Registered under the interface only; DefaultMyMapService resolves it as
        // MyMapRefreshService, so replacing this definition changes the refresh used by the
        // service.
        single<MyMapRefreshService>{
            HttpMyMapRefreshService(
                client = get<HttpClient>(),
                synchronizationResultProcessor = get<MapSynchronizationResultProcessor>(),
                batchFactory = get<CommandBatchFactory>(),
                requestFactory = get<SynchronizeRequestFactory>(),
                currentUserStorage = get<CurrentUserStorage>()
            )
        }
        single {
            RouteOnMapColors(settings = get<Settings>())
        }
        single<PlannedRouteProvider> {
            DefaultPlannedRouteProvider(
               httpClient =get<HttpClient>()
            )
        }
        // Resolved by the companion's mapOwnerService getter and by each new TagsViewModel; both
        // get this same instance.
        single <MapOwnerService> {
            MapOwnerService(
                commandFacade = get<MyMapCommandFacade>(),
                tagStorage = get<MapElementTagStorage>(),
                mapRepository = get<MyMapRepository>(),
                clock = get<Clock>()
            )
        }
        // Backs the refresh step in SynchronizeOnSignIn, combining the owner refresh networking
        // defined below with the shared data processor and map storage.
        single <MapOwnerRefreshService>{
            DefaultMapOwnerRefreshService(
                networking = get<MapOwnerRefreshNetworking>(),
                refreshDataProcessor = get<MapOwnerRefreshDataProcessor>(),
                mapStorage = get<MyMapStorage>()
            )
        }
        // Takes the same five storages that SynchronizeRequestFactory reads, so both resolve to
        // the same storage instances as long as those are defined as singletons in their own
        // modules.
        single {
            MapOwnerRefreshDataProcessor(
                myMapStorage = get<MyMapStorage>(),
                communityRouteStorage = get<CommunityRouteStorage>(),
                plannedRouteStorage = get<PlannedRouteStorage>(),
                tagsStorage = get<MapElementTagStorage>(),
                pointStorage = get<MyPointStorage>()
            )
        }
        // Its provider is the SynchronizeRequestFactory instance, reached through the secondary
        // binding declared with binds.
        single<MapOwnerRefreshNetworking>{
            HttpMapOwnerRefreshNetworking(
                client = get<HttpClient>(),
                provider = get<MapOwnerRefreshRequestProvider>()
            )
        }
        // Each of the three on-map providers pairs the shared MyMapRepository with one storage;
        // all three are singletons exposed through the companion.
        single{
            CommunityRouteOnMapProvider(
                mapRepository = get<MyMapRepository>(),
                communityRouteStorage = get<CommunityRouteStorage>()
            )
        }
        single {
            PlannedRouteOnMapProvider(
                mapRepository = get<MyMapRepository>(),
                plannedRouteStorage = get<PlannedRouteStorage>()
            )
        }
        single {
            PointsOnMapProvider(
                mapRepository = get<MyMapRepository>(),
                pointStorage = get<MyPointStorage>()
            )
        }
        // A factory, so each get returns a new view model, while the Permissions, MyMapService and
        // GeocodingRepository it receives are resolved from their own definitions and may be
        // shared.
        factory {
            AddMyMapPointViewModel(
                permissions = get<Permissions>(),
                myMapService =  get<MyMapService>(),
                geocodingRepository = get<GeocodingRepository>()
            )
        }
        factory {
            EditMyMapPointViewModel(
                permissions = get<Permissions>(),
                storage = get<MyPointStorage>(),
                myMapService = get<MyMapService>()
            )
        }
        // Also a factory; the storage and MapOwnerService passed in are singletons, so state held
        // in them outlives each TagsViewModel.
        factory {
            TagsViewModel(
                storage =  get<MapElementTagStorage>(),
                mapOwnerService = get<MapOwnerService>()
            )
        }
    }
}
