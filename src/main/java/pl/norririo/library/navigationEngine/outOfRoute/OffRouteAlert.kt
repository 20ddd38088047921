/*
 * Decides when to raise an off-route alert once the user has stayed off the route long enough.
 * isOffRoute marks when an off-route stretch started and the latest off-route location. getAlert
 * checks the wait, a repetition cap and the distance moved since the previous alert, and
 * isBackOnRoute resets the count and timing.
 */
package pl.norririo.library.navigationEngine.outOfRoute

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import pl.norririo.library.navigationEngine.alert.NavigationAlert
import pl.norririo.library.navigationEngine.configuration.OnOffRouteConfiguration
import pl.norririo.library.navigationEngine.locationOnRoute.LocationOnRoute
import pl.norririo.library.units.duration.toKotlinDuration
import kotlin.time.Duration

internal class OffRouteAlert(private val clock: Clock, val configuration: OnOffRouteConfiguration) {

    /**
     * Counts alerts sent since the user last came back on route; with maximumNoOfRepetitions of 0
     * no alert is ever sent.
     */
    private var alreadySentTimes = 0
    private var lastOffRouteMoment: Instant? = null
    private var minimumTimeOffRoute: Duration = configuration.minimumTimeOffRoute.toKotlinDuration()
    private var lastOffRouteLocation: LocationOnRoute? = null
    private var lastOffRouteLocationWhenSendingAlert: LocationOnRoute? = null

    private fun enoughDistanceAway(): Boolean {
        // With no off-route location, or no alert sent yet, distance puts no limit on alerting.
        val lastOffRouteLocation = lastOffRouteLocation ?: return true
        val lastOffRouteLocationWhenSendingAlert = lastOffRouteLocationWhenSendingAlert ?: return true
        return lastOffRouteLocation.location.position.distanceToPoint(lastOffRouteLocationWhenSendingAlert.location.position) >= configuration.minimumDistanceForNextOutOfRouteAlert
    }

    fun getAlert(): NavigationAlert? {

        val lastOffRouteMoment = lastOffRouteMoment ?: return null
        // With a 10 s minimum and a stretch starting at t=0, a call at t=5 returns null, and one
        // at t=10 can alert.
        val isTimeElapsed = clock.now() - lastOffRouteMoment >= minimumTimeOffRoute
        val hasReachedMaximum = alreadySentTimes >= configuration.maximumNoOfRepetitions
        val enoughDistance = enoughDistanceAway()

        return if (isTimeElapsed && !hasReachedMaximum && enoughDistance) {
            alreadySentTimes++
            this.lastOffRouteMoment = null
            lastOffRouteLocationWhenSendingAlert = lastOffRouteLocation
            NavigationAlert.OutOfRoute
        } else null
    }

    fun isOffRoute(locationOnRoute: LocationOnRoute) {
        // Keeps the earliest moment of the stretch; later calls only refresh the location.
        lastOffRouteMoment = lastOffRouteMoment ?: clock.now()
        lastOffRouteLocation = locationOnRoute
    }

    fun isBackOnRoute() {
        alreadySentTimes = 0
        lastOffRouteMoment = null
        lastOffRouteLocationWhenSendingAlert = null
    }
}
