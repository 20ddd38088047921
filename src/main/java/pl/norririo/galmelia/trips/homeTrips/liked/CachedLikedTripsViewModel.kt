/*
 * Builds the liked-trips list on top of OnlineTripsViewModel, reloading whenever the likes
 * repository reports a refresh. A refresh event sets a one-shot force flag and reloads with the
 * current query. createDataSource hands that flag to LikedTripsDataSource and then clears it.
 */
package pl.norririo.galmelia.trips.homeTrips.liked

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.norririo.galmelia.likes.LikesRepository
import pl.norririo.galmelia.trips.OnlineTripsViewModel
import pl.norririo.galmelia.trips.dataSource.TripsDataSource
import pl.norririo.galmelia.tripsRepository.RouteAvailabilityRepository
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.tripsRepository.refresh.RouteRefreshRepository
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class CachedLikedTripsViewModel(
    savedRoutesRepository: SavedRoutesRepository,
    private val routeServerRepository: RouteServerRepository,
    private val currentUserStorage: CurrentUserStorage,
    private val likesRepository: LikesRepository,
    routeAvailabilityRepository: RouteAvailabilityRepository,
    routeRefreshRepository: RouteRefreshRepository
) : OnlineTripsViewModel(
    savedRoutesRepository = savedRoutesRepository,
    routeServerRepository = routeServerRepository,
    currentUserStorage = currentUserStorage,
    routeAvailabilityRepository = routeAvailabilityRepository,
    routeRefreshRepository = routeRefreshRepository
) {

    /**
     * One-shot flag passed to the next LikedTripsDataSource; it is true only between a likes
     * refresh event and the next createDataSource call.
     */
    private var force: Boolean = false

    init {
        // Any emission triggers a reload, whatever value it carries; the collection is cancelled
        // with viewModelScope.
        likesRepository.observeRefreshStatus().onEach {
            force = true
            loadData(mutableQueryState.value)
        }.launchIn(viewModelScope)
    }

    override fun createDataSource(query: String): TripsDataSource = LikedTripsDataSource(
        query,
        viewModelScope,
        force,
        routeServerRepository
    ).also {
        // Cleared only after the source is built, so only the first source after a refresh gets
        // true.
        force = false
    }
}
