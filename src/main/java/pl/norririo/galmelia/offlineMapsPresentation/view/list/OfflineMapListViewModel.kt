/*
 * Runs an offline-map list screen. load starts watching the controller's filter elements, and each
 * list that arrives is copied, sorted by sortStrategy and sent out as FiltersLoaded. The collector
 * in init folds every result in viewResult into viewState, starting from the current state. The
 * query and chip handlers add or remove filter pipes on the controller and sort the list it
 * returns. onMapClicked sends a one-off event built from the controller's currentElements.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.offlineMapsDomain.state.MapPurchaseType
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListResult
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListViewState
import pl.norririo.galmelia.offlineMapsPresentation.view.list.filter.OfflineMapDownloadedQueryPipe
import pl.norririo.galmelia.offlineMapsPresentation.view.list.filter.OfflineMapFilterElement
import pl.norririo.galmelia.offlineMapsPresentation.view.list.filter.OfflineMapNameQueryPipe
import pl.norririo.galmelia.offlineMapsPresentation.view.list.filter.OfflineMapPurchaseTypeQueryPipe
import pl.norririo.galmelia.offlineMapsPresentation.view.list.sort.MapElementSortStrategy
import pl.norririo.galmelia.offlineMapsPresentation.view.list.sort.UserLocationMapElementSortStrategy

open class OfflineMapListViewModel(
    private val controller: OfflineMapListController,

    ) : ViewModel() {

    private val block = LoggingFunctionBlock()

    /**
     * This is the only way into the state. Handlers emit results here instead of writing
     * mutableViewState, and the collector in init turns each result into a new state.
     */
    internal val viewResult = MutableSharedFlow<OfflineMapListResult>()

    private val mutableViewState = MutableStateFlow(OfflineMapListViewState())
    val viewState: StateFlow<OfflineMapListViewState> = mutableViewState

    private val mutableViewEvent = EventFlow<OfflineMapListViewEvent>()
    val viewEvent: Flow<OfflineMapListViewEvent> = mutableViewEvent.asFlow()


    /**
     * Changing this only affects lists sorted after the change. The list already in viewState is
     * not sorted again.
     */
    var sortStrategy: MapElementSortStrategy = UserLocationMapElementSortStrategy()

    fun load() {
        block.executeOnce("loadOfflineMaps") {
            viewModelScope.launch {
                viewResult.emit(OfflineMapListResult.ShowLoading)
                observeFilterElements()
            }
        }
    }

    /**
     * Initializers and init blocks run in the order they are declared, so viewResult and
     * mutableViewState already exist here. Each result is turned into a state using
     * viewState.value as the previous state.
     */
    init {
        viewResult
            .onEach { viewResult -> mutableViewState.emit(viewResult.toViewState(viewState.value)) }
            .launchIn(viewModelScope)
    }

    private suspend fun observeFilterElements() {
        controller.observeFilterElements(
            coroutineScope = viewModelScope,
            onSuccess = ::onNewElements,
            onError = { viewResult.emit(OfflineMapListResult.ShowError) }
        )

    }

    /**
     * This starts a new coroutine, so callers such as onQuery return before the FiltersLoaded
     * result is emitted.
     */
    private fun onNewElements(elements: List<OfflineMapFilterElement>) =
        viewModelScope.launch {
            // The list is copied first because sortElements works on the list it is given. The
            // list passed in by the controller is left in its original order.
            val list = elements
                .toMutableList()
                .apply { sortStrategy.sortElements(this) }
            viewResult.emit(OfflineMapListResult.FiltersLoaded(list))
        }

    fun onQuery(query: String) =
        viewModelScope.launch {


            val pipe = OfflineMapNameQueryPipe(query)
            // addPipe returns the filtered list, which is then sorted and emitted like any other
            // update.
            val result = controller.addPipe(pipe)

            onNewElements(result)
        }


    fun onFreeChipChecked(checked: Boolean) = viewModelScope.launch {
        // Unchecking removes the pipe by the key "payment_query". The bought chip removes the same
        // key.
        val result =
            if (checked) controller.addPipe(OfflineMapPurchaseTypeQueryPipe(MapPurchaseType.FREE))
            else controller.removePipe("payment_query")

        onNewElements(result)
    }


    fun onBoughtChipChecked(checked: Boolean) = viewModelScope.launch {
        val result =
            if (checked) controller.addPipe(OfflineMapPurchaseTypeQueryPipe(MapPurchaseType.BOUGHT))
            else controller.removePipe("payment_query")

        onNewElements(result)

    }

    fun onDownloadedChipChecked(checked: Boolean) = viewModelScope.launch {

        // The downloaded filter is removed by its own key, "downloadedQuery".
        val result =
            if (checked) controller.addPipe(OfflineMapDownloadedQueryPipe())
            else controller.removePipe("downloadedQuery")

        onNewElements(result)

    }


    fun onMapClicked() = viewModelScope.launch {

        // If currentElements is empty, ShowEmptyMessage is sent. Otherwise the mapIds are sent in
        // the order of currentElements, so three elements give a list of three ids.
        mutableViewEvent.emitEvent(

            if (controller.currentElements.isEmpty()) {
                OfflineMapListViewEvent.ShowEmptyMessage
            } else {
                val ids = controller
                    .currentElements
                    .map { downloadedOfflineMap -> downloadedOfflineMap.element.mapId }

                OfflineMapListViewEvent.NavigateToMap(ids)
            }
        )

    }

}
