/*
 * Watches the distance to the destination for a rise that signals backward travel. It keeps the
 * smallest distance seen so far. When a new location is farther than that minimum by more than the
 * threshold, it stores one GoingBackwards alert and clears the baseline. getAlert hands out a
 * pending alert once.
 */
package pl.norririo.library.navigationEngine.goingBackwards

import pl.norririo.library.navigationEngine.alert.NavigationAlert
import pl.norririo.library.navigationEngine.locationOnRoute.LocationOnRoute
import pl.norririo.library.units.distance.Distance

internal class GoingBackwardsAlert(
    private val minimumDistanceToCreateWarningAlert: Distance,
) {
    /**
     * Null before the first location and right after an alert. A null baseline makes the next
     * location the new minimum.
     */
    private var currentDistanceToDestination: Distance? = null
    private var alertToShow: NavigationAlert.GoingBackwards? = null

    fun newLocation(locationOnRoute: LocationOnRoute) {
        when {
            // Because the baseline is cleared here, the location that raised the alert is not
            // stored. Tracking restarts from the following location. With a minimum of 100 m and a
            // threshold of 50 m, a reading of 160 m (60 over) fires the alert.
            shouldCreateBackwardsAlert(locationOnRoute) -> {
                alertToShow = NavigationAlert.GoingBackwards
                currentDistanceToDestination = null
            }
            // Keep the smallest distance to destination seen so far
            currentDistanceToDestination == null ||
                    currentDistanceToDestination!! > locationOnRoute.distanceToDestination -> {
                currentDistanceToDestination = locationOnRoute.distanceToDestination
            }

        }
    }

    fun getAlert(): NavigationAlert?{
        // Returns the alert and clears it, so a second call returns null until another rise is
        // detected.
        return alertToShow?.also {
            alertToShow = null
        }
    }

    private fun shouldCreateBackwardsAlert(locationOnRoute: LocationOnRoute): Boolean {
        return when(val currentDistanceToDestination = currentDistanceToDestination) {
            null -> false
            else -> {
                locationOnRoute.distanceToDestination -
                        currentDistanceToDestination > minimumDistanceToCreateWarningAlert
            }
        }
    }


}
