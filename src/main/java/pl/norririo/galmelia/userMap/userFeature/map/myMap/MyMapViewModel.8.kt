package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.norririo.galmelia.coreAndroid.userAccount.canAddNewMyPoint
import pl.norririo.galmelia.myMap.state.MyMapViewEvent
import pl.norririo.galmelia.myMap.state.MyMapViewResult
import pl.norririo.galmelia.myMap.storage.getPointsSize
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import java.util.UUID

class MyMapViewModel(
    private val currentUserStorage: CurrentUserStorage,
    private val mapOwnerService: MapOwnerService,
    private val myPointStorage: MyPointStorage,
    private val myMapPreferences: MyMapPreferences,
) : ViewModel() {
    /**
     * The tutorials form a chain in which hiding one shows the next after 500 ms: swipe-right,
     * then pull-to-refresh, then works-offline.
     */
    fun hideSwipeRightTutorial() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HideSwipeRightTutorial)
        delay(500)
        viewResult.emit(MyMapViewResult.ShowPullToRefreshTutorial)
    }

    fun hidePullToRefreshTutorial() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HidePullToRefreshTutorial)
        delay(500)
        viewResult.emit(MyMapViewResult.ShowWorksOfflineTutorial)
    }

    fun hideWorksOfflineTutorial() = viewModelScope.launch {
        myMapPreferences.tutorialSeen()
        viewResult.emit(MyMapViewResult.HideWorksOfflineTutorial)
    }

    fun addNewMyPlace() = viewModelScope.launch {
        // Signed-out users go to sign-in before any point count is read.
        if (!currentUserStorage.currentUserSession.isLoggedIn()) {
            mutableViewEvent.emitEvent(MyMapViewEvent.SignInToAddPlaces)
            return@launch
        }
        // Pro users have no limit on the number of places
        var canAdd = true
        if (!currentUserStorage.currentUserSession.isPro()) {
            val size = myPointStorage.getPointsSize()
            canAdd = currentUserStorage.canAddNewMyPoint(size)
        }
        if (canAdd) mutableViewEvent.emitEvent(MyMapViewEvent.OpenAddNewPlaceScreen)
        else mutableViewEvent.emitEvent(MyMapViewEvent.BuyProToAddMorePlaces)
    }

    fun addNewMyMap(name: String, description: String) = viewModelScope.launch {
        val id = MyMapId(UUID.randomUUID())
        mapOwnerService.createNewMap(id, name, description)
        // The new map is created before it is made active; a random UUID gives it a fresh id.
        mapOwnerService.changeActiveMap(id)
        mutableViewEvent.emitEvent(MyMapViewEvent.MyMapAdded)
    }

    fun isSearchVisible(): Boolean = viewState.value.isSearchVisible()

    fun isPrevMode(): Boolean = viewState.value.openPrevMode

    private var forceCloseOnBack: Boolean = false

    fun setForceCloseOnBack() {
        forceCloseOnBack = true
    }

    /**
     * Returns the flag and clears it in one call, so a forced close applies to a single back
     * press; later presses get false until setForceCloseOnBack runs again.
     */
    fun closeOnBack(): Boolean {
        return forceCloseOnBack.also {
            forceCloseOnBack = false
        }
    }
}
