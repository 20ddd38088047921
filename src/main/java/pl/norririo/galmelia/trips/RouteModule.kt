/*
 * Declares the Koin dependency graph for the trips feature. Repositories and navigators are
 * registered as singletons bound to their interfaces, and each view model is a factory, so every
 * injection site gets a fresh instance. Most constructor arguments are resolved by type with
 * get(), while the four home route-list view models choose their header repository by a string
 * qualifier. Several helpers are constructed inline instead of being looked up, so they are never
 * shared: the photo loader, the photo pickers, the prompt memory and the contest service. The
 * definitions only take effect once the module is loaded into a started Koin context that has an
 * Android context registered.
 */
package pl.norririo.galmelia.trips

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.galmelia.contest.dependencyInjection.service.ContestService
import pl.norririo.galmelia.core.navigator.EditRouteNavigator
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.coreAndroid.photo.EasyImagePhotoPicker
import pl.norririo.galmelia.trips.comments.CommentsViewModel
import pl.norririo.galmelia.trips.detail.RouteDetailFeatureViewModel
import pl.norririo.galmelia.trips.detail.GalmeliaRouteDetailNavigator
import pl.norririo.galmelia.trips.detail.dialog.RouteTooFarViewModel
import pl.norririo.galmelia.trips.detail.dialog.routeDetail.RouteDetailPoiViewModel
import pl.norririo.galmelia.trips.detail.photos.OnlinePhotoLoader
import pl.norririo.galmelia.trips.editRoute.EditRouteViewModel
import pl.norririo.galmelia.trips.editRoute.GalmeliaEditRouteNavigator
import pl.norririo.galmelia.trips.editRoute.activityList.SelectTypeListViewModel
import pl.norririo.galmelia.trips.editRoute.addWaypoint.AddWaypointViewModel
import pl.norririo.galmelia.trips.editRoute.editWaypoint.EditWaypointViewModel
import pl.norririo.galmelia.trips.editRoute.map.EditWaypointPositionMapViewModel
import pl.norririo.galmelia.trips.homeTrips.liked.CachedLikedTripsViewModel
import pl.norririo.galmelia.trips.homeTrips.liked.LikedTripsViewModel
import pl.norririo.galmelia.trips.homeTrips.liked.LikesPromptMemory
import pl.norririo.galmelia.trips.homeTrips.planned.HomePlannedRouteHeadersViewModel
import pl.norririo.galmelia.trips.homeTrips.recorded.HomeRecordedRouteHeadersViewModel
import pl.norririo.galmelia.trips.homeTrips.saved.HomeSavedRouteHeadersViewModel
import pl.norririo.galmelia.trips.homeTrips.suggested.HomeRouteHeadersViewModel
import pl.norririo.galmelia.trips.myMapPlannedRoute.MyMapPlannedRouteViewModel
import pl.norririo.galmelia.trips.myMapPlannedRoute.editRoute.EditRouteDialogViewModel
import pl.norririo.galmelia.tripsRepository.OnlineRouteAvailabilityRepository
import pl.norririo.galmelia.tripsRepository.RouteAvailabilityRepository

/**
 * The module is exposed through an operator invoke, so callers write RouteModule() to obtain it,
 * and each call builds a new Module object with the same definitions.
 */
internal object RouteModule {

    /**
     * The lambda only records definitions. Each constructor runs when Koin first resolves that
     * type, or on every resolution for factories.
     */
    operator fun invoke(): Module = module {

        //Route availability and navigators
        single { OnlineRouteAvailabilityRepository(get(), get()) } bind RouteAvailabilityRepository::class
        // Each bind registers a singleton under both its concrete type and the interface, so a
        // request for RouteAvailabilityRepository or RouteDetailNavigator returns the same shared
        // instance. The type argument on get names InAppNavigator explicitly as the type to look
        // up.
        single { GalmeliaRouteDetailNavigator(get<InAppNavigator>()) } bind RouteDetailNavigator::class
        single { GalmeliaEditRouteNavigator(get<InAppNavigator>()) } bind EditRouteNavigator::class

        //list of trips
        factory {
            // The four list view models differ only in the qualifier passed for
            // routeHeaderRepository: "home", "record", "saved" and "planned". If no definition
            // carries a given qualifier, resolution throws when the view model is created.
            // Swapping two names still type-checks and would feed a list from the wrong
            // repository.
            HomeRouteHeadersViewModel(
                routeHeaderRepository = get(named("home")),
                location = get(),
                routeRefreshRepository = get()
            )
        }
        factory {
            HomeRecordedRouteHeadersViewModel(
                routeHeaderRepository = get(named("record")),
                location = get(),
                routeRefreshRepository = get()
            )
        }
        factory {
            HomeSavedRouteHeadersViewModel(
                routeHeaderRepository = get(named("saved")),
                location = get(),
                routeRefreshRepository = get()
            )
        }
        factory {
            HomePlannedRouteHeadersViewModel(
                routeHeaderRepository = get(named("planned")),
                location = get(),
                routeRefreshRepository = get()
            )
        }
        factory {
            // LikesPromptMemory is built here from the application context instead of being
            // resolved from the container, so each LikedTripsViewModel holds its own instance.
            LikedTripsViewModel(
                savedRoutesRepository = get(),
                routeServerRepository = get(),
                currentUserStorage = get(),
                routeAvailabilityRepository = get(),
                routeRefreshRepository = get(),
                previousVersionRepository = get(),
                likesPromptMemory = LikesPromptMemory(androidApplication()),
                likesRepository = get()
            )
        }

        factory {
            CachedLikedTripsViewModel(
                savedRoutesRepository = get(),
                routeServerRepository = get(),
                currentUserStorage = get(),
                likesRepository = get(),
                routeAvailabilityRepository = get(),
                routeRefreshRepository = get()
            )
        }

        //route detail
        factory {
            // Most arguments resolve by type. OnlinePhotoLoader is created fresh for each view
            // model from androidContext(). ContestService is wrapped around the definition
            // registered under the "NoContentType" qualifier, so creation fails if no definition
            // carries that qualifier.
            RouteDetailFeatureViewModel(
                currentUserStorage = get(),
                httpClient = get(),
                suspendPermissions = get(),
                savedRoutesRepository = get(),
                myRecordRepository = get(),
                routeSynchronizationController = get(),
                recordTrackController = get(),
                settings = get(),
                photoLoader = OnlinePhotoLoader(androidContext()),
                routeAvailabilityRepository = get(),
                weatherProvider = get(),
                altitudeRepository = get(),
                routeRefreshRepository = get(),
                routeServerRepository = get(),
                likesRepository = get(),
                contestProvider = get(),
                contestService = ContestService(get(named("NoContentType"))),
                myMapRepository = get(),
                myMapService = get(),
                routeLineStyle = get(),
                myMapStateRepository = get(),
                communityRouteStorage = get(),
                myPointStorage = get(),
            )
        }

        //edit route
        factory {
            EditRouteViewModel(
                currentUserStorage = get(),
                routeAvailabilityRepository = get(),
                savedRoutesRepository = get(),
                routeRefreshRepository = get(),
                routeServerRepository = get()
            )
        }
        factory {
            // This view model receives androidApplication(), the application object rather than an
            // Activity, together with a new EasyImagePhotoPicker per instance. Both
            // androidApplication() and androidContext() throw if Koin was started without an
            // Android context.
            EditWaypointViewModel(
                context = androidApplication(),
                httpClient = get(),
                suspendPermissions = get(),
                photoPicker = EasyImagePhotoPicker(androidContext()),
                fileModifier = get(),
                wayPointRepository = get(),
                savedRoutesRepository = get()
            )
        }
        factory {
            // This view model resolves the same waypoint repository and file modifier types as
            // EditWaypointViewModel but builds its own EasyImagePhotoPicker, so the add and edit
            // screens never share a picker object.
            AddWaypointViewModel(
                suspendPermissions = get(),
                photoPicker = EasyImagePhotoPicker(androidContext()),
                fileModifier = get(),
                wayPointRepository = get(),
                savedRoutesRepository = get()
            )
        }
        factory {
            SelectTypeListViewModel()
        }

        //dialog

        factory { CommentsViewModel(get(), get(), get()) }
        // These dialog view models take no arguments. Because they are factories, every injection
        // point receives a separate instance. The three arguments of CommentsViewModel above are
        // matched purely by the types of its constructor parameters.
        factory { RouteDetailPoiViewModel() }
        factory { EditWaypointPositionMapViewModel() }
        factory { RouteTooFarViewModel() }
        factory { EditRouteDialogViewModel() }

        //my map by Route
        factory {
            // Like EditWaypointViewModel, this view model is given the application context, so
            // creating it fails when Koin has no Android context registered.
            MyMapPlannedRouteViewModel(
                context = androidApplication(),
                suspendPermissions = get(),
                myMapService = get(),
                currentUserStorage = get()
            )
        }
    }
}
