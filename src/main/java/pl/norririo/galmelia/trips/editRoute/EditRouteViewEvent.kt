/*
 * Events the route editing view reacts to: a failed request, a missing name or a missing activity
 * type.
 */
package pl.norririo.galmelia.trips.editRoute

sealed class EditRouteViewEvent {
    class ShowError(@Suppress("unused") val requestFailure: Throwable) :
        EditRouteViewEvent()

    object EmptyName : EditRouteViewEvent()
    object EmptyActivityType : EditRouteViewEvent()
}
