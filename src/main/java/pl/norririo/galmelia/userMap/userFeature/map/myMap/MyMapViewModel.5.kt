package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.myMap.state.MyMapViewEvent
import pl.norririo.galmelia.myMap.state.MyMapViewResult
import pl.norririo.galmelia.myMap.state.PreviewType
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.shared.model.RouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

class MyMapViewModel : ViewModel() {

    private val viewResult: MutableSharedFlow<MyMapViewResult>
    private val mutableViewEvent: EventFlow<MyMapViewEvent>

    fun updateSearchText(text: String) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.UpdateSearchText(text)) }

    fun openPlannedRoutePrev(routeId: PlannedRouteId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.OpenPlannedRoutePreview(routeId)) }
    fun openCommunityRoutePrev(routeId: RouteId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.OpenCommunityRoutePreview(routeId)) }
    fun openPlacePrev(pointId: MyMapPointId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.OpenPlacePreview(pointId)) }

    // Selects the visible item before the previewed one, wrapping around to the last one.
    fun showPrevItem() = viewModelScope.launch {
        // Without an active preview nothing is selected and ShowPrevItem is not emitted either.
        val previewType = viewState.value.previewType ?: return@launch
        when (previewType) {
            is PreviewType.CommunityRoute -> {
                val route = previewType.route
                // Only visible routes take part, so hidden ones are skipped while stepping back.
                val routes = viewState.value.communityRoutesView
                    .filter { it.isVisible }
                    .map { it.communityRoute }
                // indexOf compares by equality and gives -1 when the previewed route is not among
                // the visible ones; getOrNull(-2) is then null, so selection falls back to the
                // last route.
                val index = routes.indexOf(route)
                // At index 0, getOrNull(-1) is null, which wraps to the last route; an empty list
                // emits nothing.
                routes.getOrNull(index - 1)
                    ?.let { route ->
                        mutableViewEvent.emitEvent(
                            MyMapViewEvent.SelectCommunityRoute(
                                routeId = route.id,
                                bounds = MapBounds.create(route.trace.points)
                            )
                        )
                    } ?: routes.lastOrNull()
                    ?.let { route ->
                        mutableViewEvent.emitEvent(
                            MyMapViewEvent.SelectCommunityRoute(
                                routeId = route.id,
                                bounds = MapBounds.create(route.trace.points)
                            )
                        )
                    }
            }
            is PreviewType.PlannedRoute -> {
                val route = previewType.route
                val routes = viewState.value.plannedRoutesView
                    .filter { it.isVisible }
                    .map { it.plannedRoute }
                val index = routes.indexOf(route)
                routes.getOrNull(index - 1)
                    ?.let { route ->
                        mutableViewEvent.emitEvent(
                            MyMapViewEvent.SelectPlannedRoute(
                                routeId = route.id,
                                bounds = MapBounds.create(route.trace)
                            )
                        )
                    } ?: routes.lastOrNull()
                    ?.let { route ->
                        mutableViewEvent.emitEvent(
                            MyMapViewEvent.SelectPlannedRoute(
                                routeId = route.id,
                                bounds = MapBounds.create(route.trace)
                            )
                        )
                    }
            }
            is PreviewType.Place -> {
                val place = previewType.place
                val places = viewState.value.placesView
                    .filter { it.isVisible }
                    .map { it.place }
                // As with routes, a hidden or missing previewed place gives -1 here and leads to
                // the last visible place.
                val index = places.indexOf(place)
                // If the previous place has no position, the inner let yields null, so the elvis
                // falls through to the last visible place instead.
                places.getOrNull(index - 1)?.let { place ->
                    place.position?.let { position ->
                        mutableViewEvent.emitEvent(
                            MyMapViewEvent.SelectPlace(
                                placeId = place.id,
                                placeName = place.name,
                                position = position
                            )
                        )
                    }
                } ?: places.lastOrNull()
                    ?.let { place ->
                        val position = place.position
                        // A last place without a position selects nothing.
                        if (position != null)
                            mutableViewEvent.emitEvent(
                                MyMapViewEvent.SelectPlace(
                                    placeId = place.id,
                                    placeName = place.name,
                                    position = position
                                )
                            )
                    }
            }
        }
        // Emitted whenever a preview exists, even when no selection event was sent.
        viewResult.emit(MyMapViewResult.ShowPrevItem)
    }
}
