package pl.norririo.galmelia.recordTrack.restore.recordedSentToGalmelia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import pl.norririo.galmelia.tripsDomain.request.UserProfileRoutesRequest
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * The tracks the signed-in user sent: the server publishes each sent track as one of the user's
 * routes, so their ids are the user's routes on the server, every page of them. Signed out: none.
 * The caller waits for the answer (a failure throws to it).
 */
class ServerRestoredRecordedSendRoutesRepository(
    private val routeServerRepository: RouteServerRepository,
    private val currentUserStorage: CurrentUserStorage,
) : RestoredRecordedSendRoutesRepository {

    override fun get(): List<Int> {
        val user = (currentUserStorage.currentUserSession as? CurrentUserSession.OnSignedIn)?.user ?: return emptyList()
        return runBlocking(Dispatchers.IO) {
            val request = UserProfileRoutesRequest(user.login, user.token)
            val ids = mutableListOf<Int>()
            do {
                val page = routeServerRepository.getUserTrips(request)
                ids += page.tripsOnPage.map { it.routeType.loadGalmeliaRouteId().rawValue }
                request.page++
            } while (page.currentPage < page.pageCount)
            ids
        }
    }
}
