package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.getKoin
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.map.MyMapCommunityRoute
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.myMap.state.MyMapViewEvent
import pl.norririo.galmelia.myMap.state.MyMapViewEvent.CommunityRouteDeleted
import pl.norririo.galmelia.myMap.state.MyMapViewEvent.SelectCommunityRoute
import pl.norririo.galmelia.myMap.state.MyMapViewEvent.SelectPlace
import pl.norririo.galmelia.myMap.state.MyMapViewEvent.SelectPlannedRoute
import pl.norririo.galmelia.myMap.state.MyMapViewEvent.SortedAlphabetically
import pl.norririo.galmelia.myMap.state.MyMapViewEvent.SortedByAddDate
import pl.norririo.galmelia.myMap.state.MyMapViewResult
import pl.norririo.galmelia.myMap.state.MyMapViewResult.ChangeSortType
import pl.norririo.galmelia.myMap.state.MyMapViewResult.HidePrevMode
import pl.norririo.galmelia.myMap.state.MyMapViewResult.ShowNextItem
import pl.norririo.galmelia.myMap.state.MyMapViewResult.UpdateSearchText
import pl.norririo.galmelia.myMap.state.PreviewType
import pl.norririo.galmelia.myMap.state.SortType
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.shared.CommunityRouteId

class MyMapViewModel : ViewModel() {
    private val mutableViewEvent: EventFlow<MyMapViewEvent> = EventFlow<MyMapViewEvent>(MutableSharedFlow())

    /**
     * With no replay or buffer, emit waits for every current subscriber, and a result emitted with
     * none is lost.
     */
    private val viewResult: MutableSharedFlow<MyMapViewResult> = MutableSharedFlow()
    private val myMapRepository: MyMapRepository = getKoin().get()
    private val myMapService: MyMapService = getKoin().get()

    private var communityRouteCache: MyMapCommunityRoute? = null

    // Selects the visible item after the one in preview, falling back to the first visible item.
    fun showNextItem() = viewModelScope.launch {
        when (val route = viewState.value.previewType) {
            is PreviewType.CommunityRoute -> {
                val nextItem = viewState.value.communityRoutesView.filter { it.isVisible }
                    .map { it.communityRoute }.let {
                        // indexOf gives -1 when the previewed route is no longer visible, so +1
                        // selects index 0. After the last item, getOrNull returns null and the
                        // first item is used, e.g. index 2 of 3 wraps to 0.
                        it.getOrNull(it.indexOf(route.route) + 1) ?: it.firstOrNull()
                    }
                nextItem?.let {
                    mutableViewEvent.emitEvent(
                        SelectCommunityRoute(
                            routeId = it.id,
                            itemBounds = MapBounds.create(it.trace.points)
                        )
                    )
                }
            }

            is PreviewType.PlannedRoute -> {
                val nextItem = viewState.value.plannedRoutesView.filter { it.isVisible }
                    .map { it.plannedRoute }.let {
                        it.getOrNull(it.indexOf(route.route) + 1) ?: it.firstOrNull()
                    }
                nextItem?.let {
                    mutableViewEvent.emitEvent(
                        SelectPlannedRoute(
                            routeId = it.id,
                            itemBounds = MapBounds.create(it.trace)
                        )
                    )
                }
            }

            is PreviewType.Place -> {
                val nextItem: MyMapPoint? = viewState.value
                    .placesView.filter { it.isVisible }
                    .map { it.place }
                    .let { places ->
                        places.getOrNull(places.indexOf(route.place) + 1)?.takeIf { it.position != null }
                            ?: places.firstOrNull()
                    }
                nextItem?.position?.let { itemPosition ->
                    mutableViewEvent.emitEvent(
                        SelectPlace(
                            placeId = nextItem.id,
                            placeName = nextItem.name,
                            placePosition = itemPosition
                        )
                    )
                }
            }
            null -> return@launch
        }
        // Emitted even when no next item was selected, e.g. an empty visible list; only a null
        // preview type skips it.
        viewResult.emit(ShowNextItem)
    }
    fun hidePrevMode() = viewModelScope.launch {
        viewResult.emit(HidePrevMode)
    }
    fun clearSearchText() = viewModelScope.launch {
        viewResult.emit(UpdateSearchText(""))
    }
    fun changeSortType() = viewModelScope.launch {
        // The event is chosen from the sort type before ChangeSortType is emitted, so AddTime
        // leads to SortedAlphabetically.
        val event = when (viewState.value.sortType) {
            SortType.AddTime -> SortedAlphabetically
            SortType.Name -> SortedByAddDate
        }
        viewResult.emit(ChangeSortType)
        mutableViewEvent.emitEvent(event)
    }
    fun deleteCommunityRoute(routeId: CommunityRouteId) = viewModelScope.launch {
        // The route is read before disconnecting. The disconnect always runs, but the cache and
        // CommunityRouteDeleted only follow if the id was among connectedCommunityRoutes.
        val route = myMapRepository.getCurrent().connectedCommunityRoutes.firstOrNull { it.id == routeId }
        myMapService.disconnectFromMap(routeId)
        route?.let {
            communityRouteCache = it
            mutableViewEvent.emitEvent(CommunityRouteDeleted(routeId))
        }
    }
}
