package pl.norririo.galmelia.tripsRepository.refresh

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Tells route lists that routes changed and should be loaded again. */
class RouteRefreshRepository {
    private val refresh = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun observeRefreshRoute(): Flow<Unit> = refresh

    fun refreshRoute() {
        refresh.tryEmit(Unit)
    }
}
