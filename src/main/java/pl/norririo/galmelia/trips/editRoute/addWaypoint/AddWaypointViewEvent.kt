/*
 * Lists the one-off events the add-waypoint screen reacts to: validation errors, the outcome of
 * sending or removing a waypoint, starting the camera, and a permission request.
 */
package pl.norririo.galmelia.trips.editRoute.addWaypoint

import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint

sealed class AddWaypointViewEvent {
    /**
     * Both flags can be true at once, one for each empty required input.
     */
    class EmptyError(
        val nameEmpty: Boolean,
        val positionEmpty: Boolean
    ): AddWaypointViewEvent()

    object SendingFailure: AddWaypointViewEvent()

    class SendingSuccess(
        val waypoint: WayPoint,
        val isOnline: Boolean
    ): AddWaypointViewEvent()

    class RemoveSuccess(val id: Int): AddWaypointViewEvent()

    object RemoveFailure: AddWaypointViewEvent()

    object StartCamera: AddWaypointViewEvent()

    object PermissionRequired: AddWaypointViewEvent()
}
