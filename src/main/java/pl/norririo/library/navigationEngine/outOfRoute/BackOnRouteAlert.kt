package pl.norririo.library.navigationEngine.outOfRoute

import pl.norririo.library.navigationEngine.alert.NavigationAlert
import pl.norririo.library.navigationEngine.locationOnRoute.LocationOnRoute

/** Raises BackOnRoute once when the user regains the route after being off it. */
internal class BackOnRouteAlert {
    private var wasOffRoute = false
    private var alertToShow: NavigationAlert? = null

    fun isOffRoute(locationOnRoute: LocationOnRoute) {
        wasOffRoute = true
    }

    fun isBackOnRoute() {
        if (wasOffRoute) alertToShow = NavigationAlert.BackOnRoute
        wasOffRoute = false
    }

    /** The pending alert is handed out once and then cleared. */
    fun getAlert(): NavigationAlert? = alertToShow?.also { alertToShow = null }
}
