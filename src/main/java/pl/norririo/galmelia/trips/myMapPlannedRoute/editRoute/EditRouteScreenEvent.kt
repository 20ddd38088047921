/*
 * The set of actions the edit-route screen can send, for the listener to handle with a when over
 * this sealed class.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.editRoute

import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.shared.RouteOnMapTraceType

sealed class EditRouteScreenEvent {
    /**
     * Style fields are nullable here, so a route can be saved without a chosen style.
     */
    class SaveRoute(
        val name: String,
        val description: String,
        val color: Color?,
        val traceType: RouteOnMapTraceType?
    ) : EditRouteScreenEvent()

    /**
     * Unlike SaveRoute, both style fields are required.
     */
    class EditStyle(val color: Color, val type: RouteOnMapTraceType) : EditRouteScreenEvent()
    data object DeleteRoute : EditRouteScreenEvent()
    data object CloseDialog : EditRouteScreenEvent()

}
