/*
 * Drives the screen that lists the user's maps. UI calls and repository updates become result
 * objects on a shared flow, and one collector folds each result into the current view state.
 * One-off outcomes such as dialogs, messages and closing the screen go out through a separate
 * event flow. The header and active-map flows are collected from construction, so the state fills
 * without any call from the view. Adding, removing, archiving, restoring and switching maps each
 * check the session's pro flag first and send a buy-pro event instead when it is false.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.header.MyMapHeaderProvider
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class MyMapListViewModel(
    private val currentUserStorage: CurrentUserStorage,
    private val myMapHeaderProvider: MyMapHeaderProvider,
    private val mapOwnerService: MapOwnerService,
    private val myMapRepository: MyMapRepository
) : ViewModel() {

    /**
     * The flow has no replay, so only results emitted while the reducer in init is collecting
     * reach the state.
     */
    private val viewResult = MutableSharedFlow<MyMapListViewResult>()

    private val mutableViewState = MutableStateFlow(MyMapListViewState())
    val viewState: StateFlow<MyMapListViewState> = mutableViewState

    private val mutableViewEvent = EventFlow<MyMapListViewEvent>()
    val viewEvent: Flow<MyMapListViewEvent> =
        mutableViewEvent.asFlow()

    init {
        // This reducer builds the next state from the latest one for each result. Because a single
        // collector takes results in order, two updates never read the same old state.
        viewResult
            .onEach { result ->
                mutableViewState.emit(result.toViewState(viewState.value))
            }
            .launchIn(viewModelScope)

        // Each emission of headers replaces the listed maps as a whole.
        myMapHeaderProvider.observeAll().onEach { headers ->
            viewResult.emit(MyMapListViewResult.SetMaps(headers))
        }.launchIn(viewModelScope)

        myMapRepository.observeMap()
            .onEach {

                // Only the observed map's id is kept, which marks the active entry among the
                // headers.
                viewResult.emit(MyMapListViewResult.SetActiveMap(it.id))
            }.launchIn(viewModelScope)
    }

    fun showSearch(): Job = viewModelScope.launch {
        viewResult.emit(MyMapListViewResult.ShowSearch)
    }

    fun hideSearch(): Job = viewModelScope.launch {
        viewResult.emit(MyMapListViewResult.HideSearch)
    }

    fun clearSearchText(): Job = viewModelScope.launch {
        // Clearing the search is the same result as updating it with an empty text.
        viewResult.emit(MyMapListViewResult.UpdateSearchText(""))
    }

    fun updateSearchText(text: String): Job = viewModelScope.launch {
        viewResult.emit(MyMapListViewResult.UpdateSearchText(text))
    }

    fun addNewMyMap(): Job = viewModelScope.launch {
        if (currentUserStorage.getCurrentUserSession().isPro) {
            mutableViewEvent.emitEvent(MyMapListViewEvent.OpenAddNewMapDialog)
        } else {
            mutableViewEvent.emitEvent(MyMapListViewEvent.ShowBuyProMessage)
        }
    }

    fun openDeleteMode(): Job = viewModelScope.launch {
        viewResult.emit(MyMapListViewResult.OpenDeleteMode)
    }

    fun openNormalMode(): Job = viewModelScope.launch {
        viewResult.emit(MyMapListViewResult.OpenNormalMode)
    }

    fun removeMyMap(myMapId: MyMapId?): Job = viewModelScope.launch {

        if (!currentUserStorage.getCurrentUserSession().isPro) {
            mutableViewEvent.emitEvent(MyMapListViewEvent.ShowBuyProMessage)
            return@launch
        }
        // A null id ends the coroutine silently after the pro check, with no event sent.
        mapOwnerService.removeMap(myMapId ?: return@launch)
        mutableViewEvent.emitEvent(MyMapListViewEvent.MapDeleted)
    }

    fun archiveMap(myMapId: MyMapId?): Job = viewModelScope.launch {
        if (!currentUserStorage.getCurrentUserSession().isPro) {
            mutableViewEvent.emitEvent(MyMapListViewEvent.ShowBuyProMessage)
            return@launch
        }

        val maps = myMapHeaderProvider.getAll()
        val nonArchived = maps.filter { !it.isArchived }
        // Counts every non-archived map, whatever id is passed, and runs before the null-id check.
        // For example, with one active and two archived maps, the refusal event is sent and
        // nothing is archived.
        if (nonArchived.size <= 1) {
            mutableViewEvent.emitEvent(MyMapListViewEvent.CannotArchiveTheLastMap)
            return@launch
        }

        mapOwnerService.archiveMap(myMapId ?: return@launch)
        mutableViewEvent.emitEvent(MyMapListViewEvent.MapArchived)
    }

    fun restoreMap(myMapId: MyMapId?): Job = viewModelScope.launch {
        if (!currentUserStorage.getCurrentUserSession().isPro) {
            mutableViewEvent.emitEvent(MyMapListViewEvent.ShowBuyProMessage)
            return@launch
        }
        mapOwnerService.restoreMap(myMapId ?: return@launch)
        mutableViewEvent.emitEvent(MyMapListViewEvent.MapRestored)
    }

    fun changeMyMap(myMapId: MyMapId): Job = viewModelScope.launch {
        if (!currentUserStorage.getCurrentUserSession().isPro) {
            mutableViewEvent.emitEvent(MyMapListViewEvent.ShowBuyProMessage)
            return@launch
        }

        mapOwnerService.changeActiveMap(myMapId)
        // The screen is asked to close only after changeActiveMap returns.
        mutableViewEvent.emitEvent(MyMapListViewEvent.CloseScreen)
    }

    fun showArchivedMaps(): Job = viewModelScope.launch {
        viewResult.emit(MyMapListViewResult.ShowArchivedMaps)
    }

    fun hideArchivedMaps(): Job = viewModelScope.launch {
        viewResult.emit(MyMapListViewResult.HideArchivedMaps)
    }

    /**
     * Reads the last reduced state synchronously, so a showSearch call is reflected only once the
     * reducer has handled it.
     */
    fun isSearchVisible(): Boolean {
        return viewState.value.isSearchVisible
    }
}
