package pl.norririo.galmelia.userMap.userFeature.map.myMap

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.map.MyMapCommunityRoute
import pl.norririo.galmelia.myMap.mapper.mapToProposal
import pl.norririo.galmelia.myMap.state.MyMapViewEvent
import pl.norririo.galmelia.myMap.state.MyMapViewResult
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.trips.detail.map.toByteArray

class MyMapViewModel(
    private val application: Application,
    private val myMapService: MyMapService
) : ViewModel() {
    /**
     * With no replay or buffer, emit waits until every current collector takes the value, and a
     * value emitted with no collector is dropped.
     */
    private val viewResult = MutableSharedFlow<MyMapViewResult>()
    private val mutableViewEvent = EventFlow<MyMapViewEvent>()

    // Last deleted items, kept so that a deletion can be undone.
    private var communityRouteCache: MyMapCommunityRoute? = null
    private var photoCache: ByteArray? = null
    private var placeCache: MyMapPoint? = null
    private var plannedRouteCache: PlannedRouteDetailDTO? = null

    /**
     * Only the last deleted route can be restored, and only if the id matches. The cache is
     * cleared only after a successful reconnect, so a repeated call adds nothing.
     */
    fun restoreCommunityRoute(routeId: CommunityRouteId): Job = viewModelScope.launch {
        communityRouteCache?.let {
            if (it.id == routeId) {
                myMapService.connectToMap(
                    routeId = it.id,
                    color = it.color,
                    routeOnMapTraceType = it.routeOnMapTraceType,
                    routeDateTime = it.connectedAt
                )
                communityRouteCache = null
            }
        }
    }

    fun deletePlannedRoute(routeId: PlannedRouteId): Job = viewModelScope.launch {
        // The route is looked up before removal so a copy is kept for undo. If it is not in the
        // state, nothing is cached and no event is emitted.
        val plannedRoute = viewState.value.plannedRoutes.find { it.id == routeId }
        myMapService.removePlannedRoute(plannedRouteId = routeId)
        plannedRoute?.let {
            plannedRouteCache = it
            mutableViewEvent.emitEvent(MyMapViewEvent.PlannedRouteDeleted(routeId))
        }
    }

    fun restorePlannedRoute(routeId: PlannedRouteId): Job = viewModelScope.launch {
        plannedRouteCache?.let {
            if (it.id == routeId) {
                myMapService.addPlannedRoute(proposal = it.mapToProposal())
                plannedRouteCache = null
            }
        }
    }

    fun deletePlace(placeId: MyMapPointId): Job = viewModelScope.launch {
        viewState.value.places.find { it.id == placeId }.let { place ->
            myMapService.removeMyPoint(myPointId = placeId)
            place?.let {
                placeCache = it
                // The photo is read into bytes now because restoring rebuilds the place from these
                // bytes.
                photoCache = it.largePhoto?.toByteArray(application)
                mutableViewEvent.emitEvent(MyMapViewEvent.PlaceDeleted(it.id))
            }
        }
    }

    fun restorePlace(placeId: MyMapPointId): Job = viewModelScope.launch {
        placeCache?.let {
            if (it.id == placeId) {
                myMapService.addMyPoint(point = it.mapToProposal(photo = photoCache))
                placeCache = null
                photoCache = null
            }
        }
    }

    fun hideSwipeLeftTutorial(): Job = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HideSwipeLeftTutorial)
        // The swipe-right hint is shown 500 ms after the swipe-left one is hidden.
        delay(500L)
        viewResult.emit(MyMapViewResult.ShowSwipeRightTutorial)
    }
}
