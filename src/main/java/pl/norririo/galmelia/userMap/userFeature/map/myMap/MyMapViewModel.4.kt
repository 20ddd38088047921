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
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class MyMapViewModel(
    private val currentUserStorage: CurrentUserStorage,
) : ViewModel() {
    private val mutableViewEvent = EventFlow<MyMapViewEvent>()
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and a
     * value emitted while nobody collects is dropped.
     */
    private val viewResult = MutableSharedFlow<MyMapViewResult>()

    /**
     * Each emit runs in its own viewModelScope coroutine so callers never block; it is cancelled
     * once the view model is cleared.
     */
    fun showPlace(id: MyMapPointId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowPlace(id))
    }

    fun deselectTag(id: MapElementTagId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.DeselectTag(id))
    }

    fun selectTag(id: MapElementTagId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.SelectTag(id))
    }

    fun initWithMap(id: MyMapId?) = viewModelScope.launch {
        // Inside launch, plain this is the CoroutineScope, so the qualified form is needed to pass
        // the view model itself.
        initWithMapCoroutine(id, this@MyMapViewModel)
    }

    fun changeMyMap(id: MyMapId?): Job = viewModelScope.launch {
        changeMyMapCoroutine(id, this@MyMapViewModel)
    }

    // Only pro users may create further maps; others are offered the upgrade.
    fun addNewMyMap(): Job = viewModelScope.launch {
        if (currentUserStorage.currentUserSession.isPro) {
            mutableViewEvent.emitEvent(MyMapViewEvent.OpenAddNewMapDialog)
        } else {
            mutableViewEvent.emitEvent(MyMapViewEvent.ShowBuyProMessage)
        }
    }

    /**
     * Listing all maps is gated on pro the same way as adding one.
     */
    fun openAllMaps(): Job = viewModelScope.launch {
        if (currentUserStorage.currentUserSession.isPro) {
            mutableViewEvent.emitEvent(MyMapViewEvent.OpenMyMapList)
        } else {
            mutableViewEvent.emitEvent(MyMapViewEvent.ShowBuyProMessage)
        }
    }

    fun showSearch(): Job = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowSearch)
    }

    fun hideSearch() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HideSearch)
    }

    fun showVisibilityMode(): Job = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowVisibilityMode)
    }

    fun showDeleteMode(): Job = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowDeleteMode)
    }

    fun showNormalMode(): Job = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowNormalMode)
    }
}
