/*
 * Builds the Koin module for the home route widgets, the my-trips lists, route editing and adding
 * places; each call to HomeTripsModule() returns a new Module. Singles hold what must be shared,
 * above all the one RouteRefreshRepository whose signal EditRouteViewModel sends and the list view
 * models listen to. Factories create a new view model for each request. The remaining
 * dependencies, such as location or Retrofit, come through get() from other loaded modules.
 */
package pl.norririo.galmelia.trips.homeTrips

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.norririo.galmelia.trips.editRoute.EditRouteViewModel
import pl.norririo.galmelia.trips.editRoute.activityList.SelectTypeListViewModel
import pl.norririo.galmelia.trips.editRoute.addWaypoint.AddWaypointViewModel
import pl.norririo.galmelia.coreAndroid.photo.EasyImagePhotoPicker
import pl.norririo.galmelia.recordTrackDomain.sendTrack.networking.RecordTrackApi
import pl.norririo.galmelia.tripsRepository.WayPointRepository
import retrofit2.Retrofit
import pl.norririo.galmelia.trips.editRoute.map.EditWaypointPositionMapViewModel
import pl.norririo.galmelia.coreAndroid.previousVersion.PreviousVersionRepository
import pl.norririo.galmelia.myTrips.myTrips.MyTripsViewModel
import pl.norririo.galmelia.trips.homeTrips.liked.CachedLikedTripsViewModel
import pl.norririo.galmelia.trips.homeTrips.liked.LikedTripsViewModel
import pl.norririo.galmelia.trips.homeTrips.liked.LikesPromptMemory
import pl.norririo.galmelia.trips.homeTrips.suggested.HomeRouteHeadersViewModel
import pl.norririo.galmelia.trips.myMapPlannedRoute.MyMapPlannedRouteViewModel
import pl.norririo.galmelia.trips.myMapPlannedRoute.editRoute.EditRouteDialogViewModel
import pl.norririo.galmelia.tripsRepository.HomeRouteHeaderRepository
import pl.norririo.galmelia.tripsRepository.RouteAvailabilityRepository
import pl.norririo.galmelia.tripsRepository.RouteHeaderRepository
import pl.norririo.galmelia.tripsRepository.refresh.RouteRefreshRepository

/**
 * What the home's suggested routes widget needs: the "home" route headers from the server and the
 * refresh signal that RouteModule's view models share; the liked routes widget's list; the
 * my-trips screen's liked and own route lists.
 */
internal object HomeTripsModule {

    operator fun invoke(): Module = module {
        // There is one instance, so a refresh fired after an edit reaches every listening view
        // model built here.
        single { RouteRefreshRepository() }
        // Bound under the name "home", so a get() without that qualifier doesn't pick this
        // binding.
        single<RouteHeaderRepository>(named("home")) { HomeRouteHeaderRepository(get(), get()) }
        factory {
            // Asks for the "home" repository by name, so the suggested widget reads the home
            // headers.
            HomeRouteHeadersViewModel(
                routeHeaderRepository = get(named("home")),
                location = get(),
                routeRefreshRepository = get()
            )
        }
        // The object overrides nothing, so every call runs the interface's own default bodies.
        single<RouteAvailabilityRepository> { object : RouteAvailabilityRepository {} }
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
        // Built on the application, so it isn't tied to any one screen.
        single { PreviousVersionRepository(androidApplication()) }
        factory {
            // A new LikesPromptMemory is built for each view model instead of being resolved from
            // Koin.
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
            MyTripsViewModel(
                savedRoutesRepository = get(),
                routeServerRepository = get(),
                currentUserStorage = get(),
                routeAvailabilityRepository = get(),
                routeRefreshRepository = get()
            )
        }
        factory { SelectTypeListViewModel() }
        factory { EditWaypointPositionMapViewModel() }
        factory {
            EditRouteViewModel(
                currentUserStorage = get(),
                routeAvailabilityRepository = get(),
                savedRoutesRepository = get(),
                routeRefreshRepository = get(),
                routeServerRepository = get()
            )
        }
        // The four arguments are positional: the application followed by three resolved
        // dependencies, in the constructor's order.
        factory { MyMapPlannedRouteViewModel(androidApplication(), get(), get(), get()) }
        factory { EditRouteDialogViewModel() }
        // The Retrofit service is created once, together with this single.
        single { WayPointRepository(get<Retrofit>().create(RecordTrackApi::class.java), get()) }
        factory {
            // Each view model gets its own EasyImagePhotoPicker. AddWaypointActivity uses that
            // same picker both to open the camera or gallery and to read the result.
            AddWaypointViewModel(
                suspendPermissions = get(),
                photoPicker = EasyImagePhotoPicker(androidContext()),
                fileModifier = get(),
                wayPointRepository = get(),
                savedRoutesRepository = get()
            )
        }
    }
}
