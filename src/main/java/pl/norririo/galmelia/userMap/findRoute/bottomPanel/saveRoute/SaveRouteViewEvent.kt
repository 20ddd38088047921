/*
 * Events for a save-route screen: the form's starting values, then the saving progress and
 * outcome. The starting values come either complete from an existing route or as optional
 * defaults.
 */
package pl.norririo.galmelia.userMap.findRoute.bottomPanel.saveRoute

import java.util.UUID
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType

sealed class SaveRouteViewEvent {

    data class InitWithUuid(val name: String, val description: String, val activityType: ActivityType) : SaveRouteViewEvent()

    data class InitWithDefault(val name: String?, val activityType: ActivityType?) : SaveRouteViewEvent()

    data object SavingRoute: SaveRouteViewEvent()

    /**
     * `RouteSaved` and `RouteUpdated` are plain classes, so two instances holding the same uuid do
     * not compare equal.
     */
    class RouteSaved(val uuid: UUID) : SaveRouteViewEvent()

    class RouteUpdated(val uuid: UUID) : SaveRouteViewEvent()

    data object Error: SaveRouteViewEvent()


}
