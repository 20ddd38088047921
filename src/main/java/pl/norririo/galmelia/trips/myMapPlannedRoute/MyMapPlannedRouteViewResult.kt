/*
 * Each result describes one change to the planned-route map screen and turns the last view state
 * into the next one in toViewState. It copies that state and changes only the fields it is about.
 * The results don't depend on each other, so whoever applies them must pass each one the state
 * left by the one before.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode

sealed class MyMapPlannedRouteViewResult : ViewResult<MyMapPlannedRouteViewState> {

    /**
     * Starting a load also drops any touched position, but keeps isSuccess, isError and detail as
     * they were until the load ends.
     */
    data object ShowLoadingAndClearState : MyMapPlannedRouteViewResult() {
        override fun toViewState(lastState: MyMapPlannedRouteViewState) =
            lastState.copy(isLoading = true, touchedPosition = null)
    }

    /**
     * Clears the error flag and stores the loaded detail, but leaves the touched position as it
     * was.
     */
    class ShowSuccess(private val detail: PlannedRouteDetailDTO) : MyMapPlannedRouteViewResult() {
        override fun toViewState(lastState: MyMapPlannedRouteViewState) =
            lastState.copy(isLoading = false, isSuccess = true, isError = false, detail = detail)
    }

    /**
     * Keeps the previous detail, so a route loaded earlier stays in the state after an error.
     */
    data object ShowError : MyMapPlannedRouteViewResult() {
        override fun toViewState(lastState: MyMapPlannedRouteViewState) =
            lastState.copy(isLoading = false, isSuccess = false, isError = true)
    }

    class ChangeState(private val screen: Screen) : MyMapPlannedRouteViewResult() {
        override fun toViewState(lastState: MyMapPlannedRouteViewState) =
            lastState.copy(currentScreen = screen)
    }

    /**
     * The surface and traffic toggles share one mode field, so they rule each other out:
     * unchecking resets to Default even if traffic mode was on.
     */
    class ShowRouteSurfaces(private val checked: Boolean) : MyMapPlannedRouteViewResult() {
        override fun toViewState(lastState: MyMapPlannedRouteViewState) =
            lastState.copy(showRouteOnMapMode = if (checked) ShowRouteOnMapMode.ShowSurface else ShowRouteOnMapMode.Default)
    }

    /**
     * Checked selects ShowWayTypes; unchecked returns to Default, which also turns off surface
     * mode.
     */
    class ShowRouteTraffic(private val checked: Boolean) : MyMapPlannedRouteViewResult() {
        override fun toViewState(lastState: MyMapPlannedRouteViewState) =
            lastState.copy(showRouteOnMapMode = if (checked) ShowRouteOnMapMode.ShowWayTypes else ShowRouteOnMapMode.Default)
    }

    data object HideTouchedPosition : MyMapPlannedRouteViewResult() {
        override fun toViewState(lastState: MyMapPlannedRouteViewState) =
            lastState.copy(touchedPosition = null)
    }

    class UpdateUserLocation(private val userLocation: LatLng) : MyMapPlannedRouteViewResult() {
        override fun toViewState(lastState: MyMapPlannedRouteViewState) =
            lastState.copy(userLocation = userLocation)
    }

    class ShowTouchedPosition(private val touchedPosition: LatLngAlt) : MyMapPlannedRouteViewResult() {
        override fun toViewState(lastState: MyMapPlannedRouteViewState) =
            lastState.copy(touchedPosition = touchedPosition)
    }

    class ProLoaded(private val isPro: Boolean) : MyMapPlannedRouteViewResult() {
        override fun toViewState(lastState: MyMapPlannedRouteViewState) =
            lastState.copy(isPro = isPro)
    }
}
