/*
 * View model for the signed-in user's own routes list. It takes the shared online-trips behaviour
 * from OnlineTripsViewModel and supplies only the data source, built for each query.
 */
package pl.norririo.galmelia.myTrips.myTrips

import androidx.lifecycle.viewModelScope
import pl.norririo.galmelia.trips.OnlineTripsViewModel
import pl.norririo.galmelia.trips.dataSource.TripsDataSource
import pl.norririo.galmelia.tripsRepository.RouteAvailabilityRepository
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.tripsRepository.refresh.RouteRefreshRepository
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/** The signed-in user's own routes (recorded and sent, or planned), newest first. */
class MyTripsViewModel(
    savedRoutesRepository: SavedRoutesRepository,
    private val routeServerRepository: RouteServerRepository,
    private val currentUserStorage: CurrentUserStorage,
    routeAvailabilityRepository: RouteAvailabilityRepository,
    routeRefreshRepository: RouteRefreshRepository,
) : OnlineTripsViewModel(
    savedRoutesRepository,
    routeServerRepository,
    currentUserStorage,
    routeAvailabilityRepository,
    routeRefreshRepository,
) {

    /**
     * Precondition: the session must be OnSignedIn when a data source is created, or the cast
     * throws. The source uses the view model's scope, so its jobs end when the view model is
     * cleared.
     */
    override fun createDataSource(query: String): TripsDataSource = MyTripsDataSource(
        query,
        viewModelScope,
        (currentUserStorage.currentUserSession as CurrentUserSession.OnSignedIn).user,
        routeServerRepository,
    )
}
