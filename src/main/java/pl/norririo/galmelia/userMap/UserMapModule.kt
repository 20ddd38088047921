/*
 * Registers with Koin the objects behind the user map feature: preferences, search source
 * factories, a map state repository and the ViewModels for the map, route search, find-route
 * panels, point details, tags and the my-map screens. Each get() call resolves a constructor
 * argument from the running Koin container when the definition is first instantiated, so a missing
 * binding fails only when that object is requested, not when the module is loaded. Lifetimes
 * differ on purpose: single definitions are shared across the app, factory definitions are rebuilt
 * on every lookup, and viewModel definitions live as long as their ViewModel owner. Several
 * screens pair a plain model class, registered as a factory, with an Android ViewModel that wraps
 * it together with a photo picker and FileModifier.
 */
package pl.norririo.galmelia.userMap

import android.content.Context
import io.ktor.client.HttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteTopPanelViewModel
import pl.norririo.library.findRoutePanelUiLibrary.userLocationProvider.AndroidLocationProvider
import pl.norririo.library.presentationUtils.permissions.Permissions
import pl.norririo.library.searchLibrary.engine.LimitedFactory
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.limit.NoLimit
import pl.norririo.library.searchLibrary.limit.NumberLimit
import pl.norririo.library.searchLibrary.source.SourceFactory
import pl.norririo.galmelia.communityRoute.CommunityRouteOnMapProvider
import pl.norririo.galmelia.communityRoute.CommunityRouteStorage
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.coreAndroid.elevation.AltitudeRepository
import pl.norririo.galmelia.coreAndroid.file.FileModifier
import pl.norririo.galmelia.coreAndroid.location.LocationRequests
import pl.norririo.galmelia.coreAndroid.location.ObserveLocationListener
import pl.norririo.galmelia.coreAndroid.photo.EasyImagePhotoPicker
import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.database.myMapState.MyMapStateDbStorage
import pl.norririo.galmelia.featureFlags.FeatureFlags
import pl.norririo.galmelia.header.MyMapHeaderProvider
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.map.color.RouteOnMapColors
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.myMap.state.DbMyMapStateRepository
import pl.norririo.galmelia.myMap.state.MyMapStateRepository
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionsDbRepository
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.osmSearch.LastLocationProvider
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.plannedRoute.PlannedRouteStorage
import pl.norririo.galmelia.plannedRoute.onMap.PlannedRouteOnMapProvider
import pl.norririo.galmelia.point.onMap.PointsOnMapProvider
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsProvider
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController
import pl.norririo.galmelia.screen.addMyMapPoint.AddMyMapPointViewModel
import pl.norririo.galmelia.screen.editMyMapPoint.EditMyMapPointViewModel
import pl.norririo.galmelia.screen.tags.TagsViewModel
import pl.norririo.galmelia.search.repository.GeocodingRepository
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.storage.mappers.active.ActiveMapStorage
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.tripsRepository.refresh.RouteRefreshRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.FindRouteBottomPanelViewModel
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.saveRoute.SaveRouteViewModel
import pl.norririo.galmelia.userMap.findRoutePreferences.AndroidFindRoutePreferences
import pl.norririo.galmelia.userMap.findRoutePreferences.FindRoutePreferences
import pl.norririo.galmelia.userMap.myPointDetail.MyPointDetailViewModel
import pl.norririo.galmelia.userMap.myPointDetail.add.AndroidAddMyPlaceViewModel
import pl.norririo.galmelia.userMap.myPointDetail.add.setPosition.SetPointPositionMapViewModel
import pl.norririo.galmelia.userMap.myPointDetail.edit.AndroidEditMyPlaceViewModel
import pl.norririo.galmelia.userMap.myPointDetail.moveTo.AndroidMoveMyMapPointToViewModel
import pl.norririo.galmelia.userMap.myPointDetail.moveTo.MyMapPointMoveToAnotherMapViewModel
import pl.norririo.galmelia.userMap.myPointDetail.tags.AndroidTagsViewModel
import pl.norririo.galmelia.userMap.myPointDetail.tags.addTag.AddTagViewModel
import pl.norririo.galmelia.userMap.myPointDetail.tags.editTag.EditTagViewModel
import pl.norririo.galmelia.userMap.plannedRouteDetail.moveTo.AndroidMovePlannedRouteToViewModel
import pl.norririo.galmelia.userMap.plannedRouteDetail.moveTo.PlannedRouteMoveToAnotherMapViewModel
import pl.norririo.galmelia.userMap.search.RouteSearchFeatureViewModel
import pl.norririo.galmelia.userMap.search.map.RouteSearchMapViewModel
import pl.norririo.galmelia.userMap.search.result.data.RouteResultViewModel
import pl.norririo.galmelia.userMap.searchSource.DefaultSearchSourceFactory
import pl.norririo.galmelia.userMap.searchSource.OsmSearchSourceFactory
import pl.norririo.galmelia.userMap.searchSource.UserPointsSearchSourceFactory
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureViewModel
import pl.norririo.galmelia.userMap.userFeature.advertisment.AdvertisementController
import pl.norririo.galmelia.userMap.userFeature.advertisment.AdvertisementPanelViewModel
import pl.norririo.galmelia.userMap.userFeature.advertisment.showAdvertisementPreferences.AndroidShowAdvertisementPreferences
import pl.norririo.galmelia.userMap.userFeature.advertisment.showAdvertisementPreferences.ShowAdvertisementPreferences
import pl.norririo.galmelia.userMap.userFeature.map.UserMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.findRoute.GalmeliaFindRoutePanelConfiguration
import pl.norririo.galmelia.userMap.userFeature.map.insets.MapInsetsProvider
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapPreferences
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap.AddNewMyMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap.AndroidAddNewMyMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap.AndroidEditMyMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap.EditMyMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList.MyMapListViewModel
import pl.norririo.galmelia.osmSearch.OsmRepository

/**
 * Holder object whose invoke operator lets callers write UserMapModule() to obtain the Koin
 * module.
 */
object UserMapModule {

    /**
     * Each call runs the module DSL again and returns a new Module instance, so calling it twice
     * yields two separate modules with the same definitions.
     */
    operator fun invoke(): Module = module {
        // A factory, so every UserMapFeatureViewModel gets its own AdvertisementController rather
        // than sharing one with other consumers.
        factory { AdvertisementController(get<MapRepository>()) }
        // The bind makes this single instance also answer get<FindRoutePreferences>(), which is
        // how UserMapFeatureViewModel and FindRouteBottomPanelViewModel end up sharing the same
        // preferences object.
        single { AndroidFindRoutePreferences(androidApplication()) } bind FindRoutePreferences::class
        single { MapInsetsProvider(androidApplication()) }
        // The argument order must match the constructor's positional parameters; the types are
        // given explicitly so each get() picks the intended definition.
        viewModel {
            UserMapFeatureViewModel(
                get<AdvertisementController>(),
                get<MapSettings>(),
                get<HttpClient>(),
                get<ShowAdvertisementPreferences>(),
                get<SavedRegionsDbRepository>(),
                get<CurrentUserStorage>(),
                get<GalmeliaLogger>(),
                get<FindRoutePreferences>(),
                get<GeocodingRepository>(),
                get<FeatureFlags>(),
            )
        }
        // MyMapStateRepository here resolves to the single DbMyMapStateRepository below, the same
        // instance MyMapViewModel receives, so both ViewModels see one map state.
        viewModel {
            UserMapViewModel(
                get<MapSettings>(),
                get<SuspendPermissions>(),
                get<ApplicationConfiguration>(),
                get<CurrentUserStorage>(),
                get<AltitudeRepository>(),
                get<MyMapRepository>(),
                get<CommunityRouteStorage>(),
                get<MyMapStateRepository>(),
                get<RecordTrackController>(),
                get<ObserveLocationListener>(),
                get<GeocodingRepository>(),
                get<MyPointStorage>(),
                get<FeatureFlags>(),
                get<PlannedRouteOnMapProvider>(),
                get<CommunityRouteOnMapProvider>(),
                get<PointsOnMapProvider>(),
            )
        }
        // androidApplication() supplies the Application that Koin was started with; it throws if
        // Koin was started without an Android context.
        viewModel {
            MyMapViewModel(
                androidApplication(),
                get<CurrentUserStorage>(),
                get<MyMapRepository>(),
                get<MyMapService>(),
                get<MapOwnerService>(),
                get<MyMapPreferences>(),
                get<PlannedRouteOnMapProvider>(),
                get<CommunityRouteStorage>(),
                get<MyMapStateRepository>(),
                get<MyPointStorage>(),
                get<MyMapHeaderProvider>(),
                get<FeatureFlags>(),
                get<GalmeliaLogger>(),
            )
        }
        // Has no dependencies, but is still registered so the ViewModel can be obtained through
        // Koin and scoped to its owner.
        viewModel { AdvertisementPanelViewModel() }

        viewModel {
            RouteSearchFeatureViewModel(
                get<RouteServerRepository>(),
                get<RouteRefreshRepository>(),
                get<GalmeliaLogger>(),
                get<ObserveLocationListener>(),
            )
        }
        viewModel { RouteResultViewModel() }
        viewModel { RouteSearchMapViewModel() }
        // RouteOnMapColors, RecordingSettingsProvider and the storages are resolved at creation
        // time; any of them missing makes this ViewModel fail to build.
        viewModel {
            SaveRouteViewModel(
                get<RecordingSettingsProvider>(),
                get<RouteOnMapColors>(),
                get<MyMapService>(),
                get<PlannedRouteStorage>(),
                get<GeocodingRepository>(),
            )
        }

        viewModel {
            MyPointDetailViewModel(
                get<MyMapRepository>(),
                get<MyPointStorage>(),
                get<SuspendPermissions>(),
                get<CurrentUserStorage>(),
            )
        }
        viewModel {
            // The photo picker is built inline instead of through get(), so each ViewModel
            // instance owns a fresh picker bound to the Android context.
            val easyImagePhotoPicker = EasyImagePhotoPicker(context = androidContext())
            AndroidEditMyPlaceViewModel(
                photoPicker = easyImagePhotoPicker,
                fileModifier = get<FileModifier>(),
                model = get<EditMyMapPointViewModel>(),
            )
        }
        viewModel {
            // Same pattern as the edit screen: a new picker per ViewModel, and the wrapped model
            // comes from the container.
            val easyImagePhotoPicker = EasyImagePhotoPicker(context = androidContext())
            AndroidAddMyPlaceViewModel(
                photoPicker = easyImagePhotoPicker,
                fileModifier = get<FileModifier>(),
                model = get<AddMyMapPointViewModel>(),
            )
        }
        // The Android wrapper only adds lifecycle scoping; the logic lives in the TagsViewModel it
        // receives.
        viewModel { AndroidTagsViewModel(get<TagsViewModel>()) }
        // Declared with the interface as the definition type, so consumers must ask for
        // MyMapStateRepository; asking for DbMyMapStateRepository would not resolve. The
        // application scope keeps its work alive beyond any single ViewModel.
        single<MyMapStateRepository> {
            DbMyMapStateRepository(
                applicationScope = get<ApplicationScope>(),
                dbRepository = get<MyMapStateDbStorage>(),
                activeMapStorage = get<ActiveMapStorage>(),
            )
        }
        // Three SourceFactory definitions are registered, each under its own qualifier; the
        // lookups inside the find-route ViewModel use these names to select a specific one, so
        // renaming a qualifier here requires the same change there.
        single(named("defaultSource")) { DefaultSearchSourceFactory() } bind SourceFactory::class
        // Depends on OsmRepository and LastLocationProvider, so OSM search results can be tied to
        // the last known location.
        single(named("osmSource")) {
            OsmSearchSourceFactory(
                osmRepository = get<OsmRepository>(),
                lastLocationProvider = get<LastLocationProvider>(),
            )
        } bind SourceFactory::class
        // Uses the application context, not an activity context, because this instance is a
        // singleton that outlives screens.
        single(named("userPointSource")) {
            UserPointsSearchSourceFactory(
                appContext = androidApplication(),
                myPointStorage = get<MyPointStorage>(),
            )
        } bind SourceFactory::class
        // Opens the private SharedPreferences file named data_viewed_maps; the !! throws a
        // NullPointerException during creation if the platform returns null. Any other code using
        // that file name shares this data.
        single {
            val sharedPreferences = androidApplication()
                .getSharedPreferences("data_viewed_maps", Context.MODE_PRIVATE)!!
            AndroidShowAdvertisementPreferences(sharedPreferences)
        } bind ShowAdvertisementPreferences::class
        // One MyMapPreferences for the whole app, shared by every MyMapViewModel.
        single { MyMapPreferences(androidApplication()) }

        // Builds a new SearchEngine for each FindRouteTopPanelViewModel instead of registering it,
        // so each panel gets its own engine and factory list.
        viewModel {
            val defaultSource = get<SourceFactory>(named("defaultSource"))
            val userSource = get<SourceFactory>(named("userPointSource"))
            val osmSource = get<SourceFactory>(named("osmSource"))
            // Factories are passed in list order: default source, then user points, then OSM.
            // NumberLimit.of(3) is applied only to the user point source while the other two use
            // NoLimit.
            val searchEngine = SearchEngine(
                factories = listOf(
                    LimitedFactory(defaultSource, NoLimit),
                    LimitedFactory(userSource, NumberLimit.of(3)),
                    LimitedFactory(osmSource, NoLimit),
                ),
            )
            // The permissions object is taken from CoroutinePermissions.instance directly, not
            // from the container, so it cannot be replaced through Koin; the location request
            // comes from LocationRequests.fastLocationRequest.
            val locationProvider = AndroidLocationProvider(
                fastLocationRequest = LocationRequests.fastLocationRequest,
                permissions = CoroutinePermissions.instance,
            )
            // The panel configuration receives CurrentUserStorage, the only container dependency
            // the top panel needs beyond the sources.
            val panelConfig = GalmeliaFindRoutePanelConfiguration(
                currentUserStorage = get<CurrentUserStorage>(),
            )
            FindRouteTopPanelViewModel(
                searchEngine = searchEngine,
                panelConfiguration = panelConfig,
                locationProvider = locationProvider,
            )
        }

        // Receives the same FindRoutePreferences singleton as UserMapFeatureViewModel, so route
        // preference changes made in one are visible in the other.
        viewModel {
            FindRouteBottomPanelViewModel(
                get<FindRoutePreferences>(),
                get<CurrentUserStorage>(),
                get<MyMapRepository>(),
            )
        }
        // Add and edit tag screens each get their own ViewModel but share the MapOwnerService from
        // the container.
        viewModel { AddTagViewModel(get<MapOwnerService>()) }
        viewModel { EditTagViewModel(get<MapOwnerService>()) }
        viewModel { SetPointPositionMapViewModel() }
        // Reads map headers and ownership alongside the repository to build the user's list of
        // maps.
        viewModel {
            MyMapListViewModel(
                get<CurrentUserStorage>(),
                get<MyMapHeaderProvider>(),
                get<MapOwnerService>(),
                get<MyMapRepository>(),
            )
        }
        // Registered as a factory rather than a viewModel, so it is not tied to a ViewModel owner;
        // it lives only as long as the Android wrapper that receives it.
        factory {
            PlannedRouteMoveToAnotherMapViewModel(
                get<MyMapHeaderProvider>(),
                get<MyMapStorage>(),
                get<MapOwnerService>(),
            )
        }
        // Each wrapper creation pulls a new model from the factory above, so two move screens
        // never share move state.
        viewModel { AndroidMovePlannedRouteToViewModel(get<PlannedRouteMoveToAnotherMapViewModel>()) }
        // Same factory pattern as the planned route variant, with MyPointStorage and MyMapService
        // added for moving points.
        factory {
            MyMapPointMoveToAnotherMapViewModel(
                get<MyMapHeaderProvider>(),
                get<MyMapStorage>(),
                get<MapOwnerService>(),
                get<MyPointStorage>(),
                get<MyMapService>(),
            )
        }
        viewModel { AndroidMoveMyMapPointToViewModel(get<MyMapPointMoveToAnotherMapViewModel>()) }
        // Factory, so each AndroidEditMyMapViewModel gets an independent EditMyMapViewModel;
        // Permissions is resolved from the container.
        factory {
            EditMyMapViewModel(
                get<Permissions>(),
                get<MyMapStorage>(),
                get<MyMapService>(),
            )
        }
        // The picker is constructed inline with androidContext(), matching the point add and edit
        // screens.
        viewModel {
            AndroidEditMyMapViewModel(
                photoPicker = EasyImagePhotoPicker(androidContext()),
                fileModifier = get<FileModifier>(),
                model = get<EditMyMapViewModel>(),
            )
        }
        // Paired with AndroidAddNewMyMapViewModel below; as a factory it gives each add screen a
        // fresh model with no leftover input.
        factory {
            AddNewMyMapViewModel(
                get<Permissions>(),
                get<MapOwnerService>(),
            )
        }
        // Wraps the add model with a new photo picker and the shared FileModifier, so the screen
        // can attach and process an image.
        viewModel {
            AndroidAddNewMyMapViewModel(
                photoPicker = EasyImagePhotoPicker(androidContext()),
                fileModifier = get<FileModifier>(),
                model = get<AddNewMyMapViewModel>(),
            )
        }
    }
}
