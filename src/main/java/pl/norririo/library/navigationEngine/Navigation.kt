/*
 * Turns each location fix into a NavigationResult. The historical location-on-route strategy snaps
 * the fix onto the route, and OnOffRoutePolicy then picks the on-route or off-route path. The
 * on-route path updates the alert trackers and the objects on the route, estimates current and
 * average speed, and splits the trace into remaining and traveled parts. State such as the finish
 * flags, lastLocation, the alert trackers and the speed buffers carries over between calls, so
 * results depend on the order of fixes. Pending off-route, back-on-route and going-backwards
 * alerts are read separately through checkAlerts.
 */
package pl.norririo.library.navigationEngine

import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.location.model.Location
import pl.norririo.library.navigationEngine.alert.NavigationAlert
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.goingBackwards.GoingBackwardsAlert
import pl.norririo.library.navigationEngine.locationOnRoute.LocationOnRoute
import pl.norririo.library.navigationEngine.locationOnRoute.UserLocationInRelationToRoute
import pl.norririo.library.navigationEngine.locationOnRoute.strategy.LocationOnRouteStrategy
import pl.norririo.library.navigationEngine.logs.NavigationEngineLogs
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.navigationEngine.objectOnRoute.ObjectsOnRouteProcessor
import pl.norririo.library.navigationEngine.outOfRoute.BackOnRouteAlert
import pl.norririo.library.navigationEngine.outOfRoute.OffRouteAlert
import pl.norririo.library.navigationEngine.outOfRoute.OnOffRoutePolicy
import pl.norririo.library.navigationEngine.speed.AverageSpeedStrategy
import pl.norririo.library.navigationEngine.speed.CurrentSpeedStrategy
import pl.norririo.library.units.distance.meters

data class Navigation(
    val routeForNavigation: RouteForNavigation,
    val configuration: NavigationConfiguration,
    val clock: Clock,
) {

    private val trace: List<LatLngAlt> = routeForNavigation.trace
    private val onOffAlert = OffRouteAlert(clock, configuration.onOffRouteConfiguration)
    private val backOnRouteAlert = BackOnRouteAlert()
    private val goingBackwardsAlert =
        GoingBackwardsAlert(configuration.onOffRouteConfiguration.minimumBackwardsDistanceForAlert)
    private val onOffPolicy = OnOffRoutePolicy(configuration.onOffRouteConfiguration)
    private val objectsOnRouteProcessor = ObjectsOnRouteProcessor(routeForNavigation, configuration)
    /**
     * Lazy because it receives this Navigation; the first getLocationOnPoint call creates it.
     */
    private val strategy: LocationOnRouteStrategy by lazy {
        LocationOnRouteStrategy.historical(
            navigation = this,
            configuration = configuration.historicalStrategy,
        )
    }
    private val currentSpeedStrategy: CurrentSpeedStrategy by lazy {
        CurrentSpeedStrategy(
            maxBufferSize = configuration.currentSpeedMaxBufferSize
        )
    }
    private val avgSpeedStrategy: AverageSpeedStrategy by lazy {
        AverageSpeedStrategy(
            minBufferSize = configuration.avgSpeedMinBufferSize,
            maxBufferSize = configuration.avgSpeedMaxBufferSize,
        )
    }

    /**
     * initFinish means the finish delay has started. showFinish is set once the delay ends, and
     * from then on every call returns Finished.
     */
    private var initFinish = false
    private var showFinish = false
    /**
     * Fixes within 15 m of lastLocation give no speed to the average and do not replace
     * lastLocation.
     */
    private val minLocationDisplacement = 15.meters

    /* speed */
    private var lastLocation: Location? = null
    /**
     * The fix is snapped to the route even after finishing. Inside finishMargin, the first call
     * waits 5 s and still returns the navigating state. Later calls inside the margin skip the
     * wait, because initFinish is already true.
     */
    suspend fun newLocation(location: Location): NavigationResult {
        val route = getLocationOnPoint(location)
        return if (showFinish) {
            NavigationResult(
                state = NavigationState.Finished,
                alerts = emptyList()
            )
        } else if (route.distanceToDestination < configuration.finishMargin) {
            // Only the first call inside the margin suspends here; once showFinish is set, the
            // first branch wins even if the user moves away.
            delayToFinish()
            showNavigatingState(route, location)
        } else {
            showNavigatingState(route, location)
        }
    }

    private fun showNavigatingState(locationOnRoute: LocationOnRoute, location: Location): NavigationResult {
        return when (onOffPolicy.isOnRoute(locationOnRoute)) {
            true -> onRoute(locationOnRoute)
            false -> offRoute(locationOnRoute, location)
        }
    }

    private suspend fun delayToFinish() {
        if (!initFinish) {
            initFinish = true
            delay(5_000)
            showFinish = true
        }
    }

    /**
     * Both off-route trackers are told about the fix, but no alerts are returned here; they come
     * out through checkAlerts. lastLocation is not touched on this path.
     */
    private fun offRoute(locationOnRoute: LocationOnRoute, location: Location): NavigationResult {
        backOnRouteAlert.isOffRoute(locationOnRoute)
        onOffAlert.isOffRoute(locationOnRoute)
        return NavigationResult(
            state = NavigationState.OutOfRoute(
                nearestPointOnRoute = locationOnRoute.closestPointOnRoute,
                location = location.position
            ),
            alerts = emptyList()
        )
    }

    /**
     * Clears the off-route state of both trackers and feeds the backwards tracker. It returns the
     * instruction alert before the attraction alert and drops either one if it is null.
     */
    private fun onRoute(locationOnRoute: LocationOnRoute): NavigationResult {
        onOffAlert.isBackOnRoute()
        backOnRouteAlert.isBackOnRoute()
        goingBackwardsAlert.newLocation(locationOnRoute)
        val attractionsOnRoute = objectsOnRouteProcessor.processAttractionsBasedOn(locationOnRoute)
        val instructionsOnRoute = objectsOnRouteProcessor.processInstructionsBasedOn(locationOnRoute)
        val instructionAlert = instructionsOnRoute.getAlert(configuration)
        val attractionAlert = attractionsOnRoute.getAlert(configuration)
        val alerts = listOfNotNull(instructionAlert, attractionAlert)
        NavigationEngineLogs.log("location speed ${locationOnRoute.location.speed.inKilometersPerHour} km/h")
        // Null on the first fix, because there is no earlier anchor position yet.
        val displacement = lastLocation?.position?.distanceToPoint(locationOnRoute.location.position)
        // Every fix feeds the current-speed buffer. If the result is null, the raw reported speed
        // is used instead.
        val currentSpeed = currentSpeedStrategy.calculateCurrentSpeed(locationOnRoute.location.speed)

        // With the anchor 10 m away, the average gets null and keeps its previous value. With the
        // anchor 20 m away, it gets the reported speed. If the average is still null,
        // configuration.averageSpeed is used.
        val gpsSpeed = if(displacement != null && displacement > minLocationDisplacement) {
            locationOnRoute.location.speed
        } else {
            null
        }

        val avgSpeed = avgSpeedStrategy.calculateCurrentSpeed(gpsSpeed)
        NavigationEngineLogs.log("location current speed $currentSpeed km/h")
        NavigationEngineLogs.log("location avg speed $avgSpeed km/h")
        NavigationEngineLogs.log("displacement ${displacement?.inMeters} m")
        // Splits the trace at closestLeftIndex. Example: with 10 points and index 3, the remaining
        // part is points 3 to 9, and traveled is points 0 to 2 plus the snapped point.
        val closestTraceIndex = locationOnRoute.closestPointOnRoute.closestLeftIndex
        val navigationResult = NavigationState.Navigating(
            locationOnRoute = locationOnRoute,
            trace = trace.subList(
                fromIndex = closestTraceIndex,
                toIndex = trace.size
            ),
            traveled = trace.subList(fromIndex = 0, toIndex = closestTraceIndex) +
                    LatLngAlt.create(locationOnRoute.closestPointOnRoute.point),
            attractionsOnRoute = attractionsOnRoute,
            instructionsOnRoute = instructionsOnRoute,
            currentSpeed = currentSpeed ?: locationOnRoute.location.speed,
            avgSpeed = avgSpeed ?: configuration.averageSpeed,
        )

        // The anchor moves only on the first fix or after a move of more than 15 m, so slow
        // progress builds up until it is 15 m from the anchor.
        if (lastLocation == null || (displacement != null && displacement > minLocationDisplacement)) {
            lastLocation = locationOnRoute.location
        }

        return NavigationResult(
            state = navigationResult,
            alerts = alerts,
        )
    }

    internal suspend fun getLocationOnPoint(location: Location): LocationOnRoute = strategy.get(location)

    fun analyze(userLocation: Location): UserLocationInRelationToRoute {
        TODO()
    }

    /**
     * Reads the current alert of each tracker in the order off-route, back-on-route,
     * going-backwards, and drops the nulls.
     */
    internal fun checkAlerts(): List<NavigationAlert> = listOfNotNull(
        onOffAlert.getAlert(),
        backOnRouteAlert.getAlert(),
        goingBackwardsAlert.getAlert(),
    )
}
