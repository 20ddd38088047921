/*
 * Watches passive location updates, requests any unaccomplished stamp whose radius the device is
 * inside, and publishes each obtained stamp as an event. Locations are first thinned by distance
 * and then combined with the session, the lightweight stamp list and the stamps feature flag, so a
 * change in any of the four reruns the check. A set of already requested ids persists across runs,
 * so no stamp is requested twice.
 */
package pl.norririo.galmelia.stamps.location

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.datetime.TimeZone

import pl.norririo.library.location.model.Location
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.location.PassiveLocationListener
import pl.norririo.galmelia.featureFlags.FeatureFlags
import pl.norririo.galmelia.stamps.StampsLogger
import pl.norririo.galmelia.stamps.facade.StampsFacade
import pl.norririo.galmelia.stamps.stamp.Stamp
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class AppObtainedStampsObserver(
    private val coroutineScope: CoroutineScope,
    private val passiveLocationListener: PassiveLocationListener,
    private val facade: StampsFacade,
    private val featureFlags: FeatureFlags,
    private val currentUserStorage: CurrentUserStorage
): ObtainedStampsObserver {

    /**
     * Ids already requested by this instance; entries are only ever added, so each id is requested
     * at most once.
     */
    private val localCache = mutableSetOf<UUID>()

    private val mutableObtainedStamp = EventFlow<Stamp>()

    override fun startObserving() {
        val locationFlow = passiveLocationListener.observeLocation()
            .filterNotNull()
            .filterByMinDistance(25.meters)
        combine(
            currentUserStorage.sessionFlow,
            facade.observeLightweightStamps(),
            locationFlow,
            featureFlags.stamps
        ) { session, stamps, location, stamps_enabled ->
            StampsLogger.log("new location: ${location.position}, isMock: ${location.isMock}")
            // A logged-out session, a disabled flag or a mock location ends the run before the
            // cache is touched.
            if(!session.isLoggedIn || !stamps_enabled || location.isMock){
                return@combine
            }
            for(stamp in stamps){
                // The radius check is inclusive, so with a 50 m radius a point exactly 50 m away
                // qualifies; the id is cached before the request is made.
                if(stamp.position.distanceToPoint(location.position) <= stamp.radius && !localCache.contains(stamp.id.asUuid()) && !stamp.isAccomplished){
                    localCache.add(stamp.id.asUuid())
                    StampsLogger.log("request stamp for ${stamp.id}")
                    facade.requestStamp(stamp.id, TimeZone.currentSystemDefault())
                    // The emitted stamp is reloaded from the full stamp list after the request and
                    // matched by id; if it is absent, no event is sent.
                    val obtainedStamp = facade
                        .getStamps()
                        .groups
                        .flatMap{ it.stamps }
                        .firstOrNull{ it.id == stamp.id }
                    if(obtainedStamp != null){
                        StampsLogger.log("send notification for stamp")
                        mutableObtainedStamp.emitEvent(obtainedStamp)
                    }
                }
            }
        }
            .launchIn(coroutineScope)
    }

    /**
     * this way we avoid stamps API calls caused by small location fluctuations
     */
    private fun Flow<Location>.filterByMinDistance(
        minDistance: Distance
    ): Flow<Location> = flow {
        var lastEmitted: Location? = null
        collect { element ->
            StampsLogger.log("new location fetched")
            val last = lastEmitted
            // Distance is measured from the last emitted location, not the last one seen: from A,
            // fixes 10 m and 20 m away are dropped, and one 30 m away passes and becomes the new
            // reference.
            if (last == null || last.position.distanceToPoint(element.position) >= minDistance) {
                emit(element)
                lastEmitted = element
            }
        }
    }

    override fun observeObtainedStamps(): Flow<Stamp> {
        return mutableObtainedStamp.asFlow()
    }
}
