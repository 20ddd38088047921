/*
 * Backs the liked trips screen by supplying LikedTripsDataSource to the shared online trips logic
 * and deciding whether to show a likes prompt. At start it emits true once if the prompt was never
 * closed and the user had a previous version. onPromptClosed stores the close and emits false.
 * Every refresh status from LikesRepository reloads the list with the current query.
 */
package pl.norririo.galmelia.trips.homeTrips.liked

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.coreAndroid.previousVersion.PreviousVersionRepository
import pl.norririo.galmelia.likes.LikesRepository
import pl.norririo.galmelia.trips.OnlineTripsViewModel
import pl.norririo.galmelia.trips.dataSource.TripsDataSource
import pl.norririo.galmelia.tripsRepository.RouteAvailabilityRepository
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.tripsRepository.refresh.RouteRefreshRepository
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class LikedTripsViewModel(
  savedRoutesRepository: SavedRoutesRepository,
  private val routeServerRepository: RouteServerRepository,
  private val currentUserStorage: CurrentUserStorage,
  routeAvailabilityRepository: RouteAvailabilityRepository,
  routeRefreshRepository: RouteRefreshRepository,
  previousVersionRepository: PreviousVersionRepository,
  private val likesPromptMemory: LikesPromptMemory,
  private val likesRepository: LikesRepository,
) : OnlineTripsViewModel(
  savedRoutesRepository,
  routeServerRepository,
  currentUserStorage,
  routeAvailabilityRepository,
  routeRefreshRepository,
) {

  private val mutableShowPromptEvent = EventFlow<Boolean>()
  val showPromptEvent: Flow<Boolean> = mutableShowPromptEvent.asFlow()

  init {
    viewModelScope.launch {
      val userHadPreviousVersion = previousVersionRepository.userHadPreviousVersion()
      // Both conditions must hold, so a user without a previous version never gets a true event
      // here.
      if (likesPromptMemory.shouldBeShowed() && userHadPreviousVersion) {
        mutableShowPromptEvent.emitEvent(true)
      }
    }
    // Every emitted value triggers a reload, and the value itself is ignored.
    likesRepository.observeRefreshStatus()
      .onEach {
        loadData(mutableQueryState.value)
      }
      .launchIn(viewModelScope)
  }

  override fun createDataSource(query: String): TripsDataSource =
    LikedTripsDataSource(query, viewModelScope, true, routeServerRepository)

  fun onPromptClosed(): Job = viewModelScope.launch {
    // The close is stored before the false event, so on a later start shouldBeShowed returns
    // false.
    likesPromptMemory.wasClosed()
    mutableShowPromptEvent.emitEvent(false)
  }

}
