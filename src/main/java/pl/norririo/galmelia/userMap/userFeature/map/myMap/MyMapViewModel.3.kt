package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.myMap.state.MyMapViewEvent
import pl.norririo.galmelia.myMap.state.MyMapViewResult
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

// Launchers that push map selection, visibility and route or place actions
// out to the view through the result and event flows.
class MyMapViewModel : ViewModel() {

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and a
     * value emitted while nobody collects is dropped.
     */
    internal val viewResult = MutableSharedFlow<MyMapViewResult>()
    internal val mutableViewEvent = EventFlow<MyMapViewEvent>()
    /**
     * Each launcher returns its Job, and viewModelScope cancels any emission still waiting when
     * the view model is cleared.
     */
    fun selectPlannedRoutes() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.SelectPlannedRoutes)
    }

    fun selectCommunityRoutes() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.SelectCommunityRoutes)
    }

    fun selectMyPoints() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.SelectMyPoints)
    }

    fun hideAllItems() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HideAllItems)
        // Runs only after the result emit above resumes, so collectors get the result before this
        // event.
        mutableViewEvent.emitEvent(MyMapViewEvent.HideAllItems)
    }

    fun showAllItems() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowAllItems)
        mutableViewEvent.emitEvent(MyMapViewEvent.ShowAllItems)
    }

    fun hidePlannedRoute(id: PlannedRouteId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HidePlannedRoute(id))
    }

    fun showPlannedRoute(id: PlannedRouteId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowPlannedRoute(id))
    }

    fun hideCommunityRoute(id: Long) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HideCommunityRoute(id))
    }

    fun showCommunityRoute(id: Long) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowCommunityRoute(id))
    }

    fun hidePlace(id: MyMapPointId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HidePlace(id))
    }

}
