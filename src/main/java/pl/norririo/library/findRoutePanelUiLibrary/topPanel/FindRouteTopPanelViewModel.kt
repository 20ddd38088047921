/*
 * Runs the top panel of route finding, where each label is a route point holding a selected search
 * result and one search view attaches to a single label at a time. Public methods turn UI actions
 * into FindRouteTopPanelViewResult values emitted on viewResult. The collector started in init
 * folds each value into the next FindRouteTopPanelViewState through toViewState, publishes it and
 * then calls onStateChanged. Decisions that the host or the panel fragment must act on go out as
 * FindRouteTopPanelViewEvent through one EventFlow, split into two streams by isForPanel.
 * SearchEngine answers go to resultsFlow, and queryJob keeps only the newest text query running.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import pl.norririo.library.androidUtilsLibrary.location.toLatLng
import pl.norririo.library.findRoutePanelUiLibrary.queryLabel.FindRouteQueryLabel
import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.findRoutePanelUiLibrary.status.FindRoutePanelState
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelDataDescription
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelViewDescription
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.state.SearchLabelState
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.state.SearchViewState
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewEvent
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewResult
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewState
import pl.norririo.library.findRoutePanelUiLibrary.userLocationProvider.UserLocationProvider
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.galmelia.core.architecture.EventFlow

import routing.core.profile.RoutingProfile

/**
 * Takes the search engine for suggestions, the configuration that sets point limits, and the
 * provider used to resolve the "my location" result.
 */
internal class FindRouteTopPanelViewModel(
    private val searchEngine: SearchEngine,
    private val panelConfiguration: FindRoutePanelConfiguration,
    private val locationProvider: UserLocationProvider
) : ViewModel() {

    /**
     * Holds the coroutine of the latest text query; setQueryJob cancels the previous one before
     * storing the next.
     */
    private var queryJob: Job? = null
    /**
     * Wraps initialize through executeOnce under the key "initialize".
     */
    private val blockScope = LoggingFunctionBlock()

    /**
     * Starts as null, so the filterNotNull below keeps collectors silent until the first engine
     * answer. Because this is a StateFlow, an answer equal to the current list is not emitted
     * again.
     */
    private val mutableResultsFlow =
        MutableStateFlow<List<SearchResult>?>(null)
    val resultsFlow = mutableResultsFlow.asStateFlow().filterNotNull()

    /**
     * Only findRouteRetryRequested reads this here; while it is null a retry emits nothing.
     */
    internal var lastSpecification: FindRouteSpecification? = null
    internal var lastSketch: FindRouteSpecificationSketch? = null

    /**
     * Has no replay or buffer, so a value emitted while no collector is subscribed is dropped. The
     * collector is started in init.
     */
    internal val viewResult = MutableSharedFlow<FindRouteTopPanelViewResult>()

    private val mutableViewState = MutableStateFlow(FindRouteTopPanelViewState())

    /**
     * Exposes the same flow object as mutableViewState, typed as read-only.
     */
    val viewState: StateFlow<FindRouteTopPanelViewState> = mutableViewState

    /**
     * Is the single source of events; the two flows below filter it with isForPanel, so each event
     * reaches exactly one of them.
     */
    internal val mutableViewEvent = EventFlow<FindRouteTopPanelViewEvent>()

    /** The events the screen hosting the panel handles: markers, route search, camera, PRO limit. */
    val viewEvent = mutableViewEvent.asFlow { !it.isForPanel() }

    /** The events the panel's own fragment handles: its labels and their layout. */
    internal val panelViewEvent = mutableViewEvent.asFlow { it.isForPanel() }

    init {
        // Each result builds on the current value, so results are applied one by one in emit
        // order. onEach sits before debounce, so every result still updates the state and triggers
        // onStateChanged. The debounce only thins what reaches launchIn, and nothing is downstream
        // of it.
        viewResult.onEach { result ->
            val newState = result.toViewState(viewState.value)
            mutableViewState.emit(newState).also {
                onStateChanged(newState)
            }
        }.debounce(100.toDuration(DurationUnit.MILLISECONDS)).launchIn(viewModelScope)
    }

    /**
     * Remembers the ids given to initialize so that reset can rebuild the same labels;
     * clearAllLabels empties it.
     */
    private var currentIds = emptyList<Int>()

    fun initialize(ids: List<Int>) {
        blockScope.executeOnce("initialize") {
            currentIds = ids
            viewModelScope.launch {
                viewResult.emit(FindRouteTopPanelViewResult.SearchLabelsCreated(ids))
            }
        }
    }

    /**
     * Example: 2 filled labels, 0 empty labels, 2 states and maxPoints 3 gives true. With 3 states
     * it gives false, and with one label still empty it also gives false.
     */
    fun canAddNewLabel(): Boolean {
        val s = viewState.value
        val hasAtLeastTwoResults = s.filledLabelsCount >= 2
        val noEmptySlots = s.unfilledLabelsCount == 0
        val belowLimit = s.states.size < panelConfiguration.maxPoints
        return hasAtLeastTwoResults &&
                noEmptySlots &&
                belowLimit
    }

    /**
     * getValue throws for an id that is not in the states map; the catch turns that into null,
     * which counts as no result and no query.
     */
    fun moveSearchViewTo(id: Int, ongoingQuery: String?) = viewModelScope.launch {
        val thisState = try {
            getCurrentState().states.getValue(id)
        } catch (e: Exception) {
            null
        }
        val previousResult = thisState?.selectedResult
        val previousQuery = thisState?.ongoingQuery
        // Default suggestions are loaded only for a label without a real result and without a pending query
        val fullReset =
            previousResult != null && previousResult !is SearchNavigationResult.Location
                    || previousQuery.isNullOrEmpty().not()
        // Example: a label holding a Location result with an empty query loads the default
        // suggestions for "". A label holding a CustomSearchResult, or one with a pending query,
        // skips them.
        if (!fullReset) {
            mutableResultsFlow.emit(searchEngine.query(""))
        }
        doMoveSearchViewToLabel(
            ongoingQuery,
            id
        )
    }

    /**
     * First stores the given query on the label the search view is currently connected to, if any,
     * then reconnects the search view to id. Nothing is stored when the search view is not in the
     * Queering state.
     */
    private suspend fun doMoveSearchViewToLabel(
        ongoingQuery: String?,
        id: Int
    ) {
        getConnectedLabelId()?.let {
            viewResult.emit(
                FindRouteTopPanelViewResult.NewOngoingQueryOnLabel(
                    ongoingQuery = ongoingQuery,
                    id = it
                )
            )
        }
        viewResult.emit(FindRouteTopPanelViewResult.SearchViewAssociatedWith(id))
    }

    fun clearLabel(id: Int) = viewModelScope.launch {
        viewResult.emit(FindRouteTopPanelViewResult.ClearLabelAssociatedWith(id))
    }

    /**
     * The result is set only when a search view is connected to a label, but the camera and
     * location handling in specialResultTreatment runs either way.
     */
    fun selectResult(result: SearchResult) = viewModelScope.launch {
        getConnectedLabelId()?.let {
            viewResult.emit(
                FindRouteTopPanelViewResult.ResultSelected(
                    result = result,
                    id = it
                )
            )
        }
        specialResultTreatment(result)
    }

    /**
     * Sets the result on an explicit label and skips the search view and specialResultTreatment.
     */
    fun setResultForLabel(labelId: Int, result: SearchResult) = viewModelScope.launch {
        viewResult.emit(
            FindRouteTopPanelViewResult.ResultSelected(
                result,
                labelId
            )
        )
    }

    /**
     * Runs in its own coroutine, so callers do not wait for it. Result types other than these two
     * fall through the when and do nothing.
     */
    internal fun specialResultTreatment(it: SearchResult) = viewModelScope.launch {
        when (it) {
            is SearchNavigationResult.Location -> {
                onMyLocationResultSelected()
            }

            is SearchNavigationResult.CustomSearchResult -> {
                onCustomResultSelected(it)
            }
        }
    }

    /**
     * Suspends until the provider returns a location. The camera moves only while fewer than two
     * labels hold a result, and only when toLatLng yields a point. The result is emitted in both
     * cases.
     */
    internal suspend fun onMyLocationResultSelected() {
        val location = locationProvider.getUserLocation()
        val result = SearchNavigationResult.Location.fromLocationState(location)
        if (viewState.value.states.values.count { it.selectedResult != null } < 2) {
            location.toLatLng()?.let {
                mutableViewEvent.emitEvent(FindRouteTopPanelViewEvent.MoveCameraToPoint(it))
            }
        }
        viewResult.emit(FindRouteTopPanelViewResult.UserLocationResult(result))
    }

    /**
     * Moves the camera to the custom point only while fewer than two labels are filled, so that a
     * route being built is not panned away.
     */
    internal suspend fun onCustomResultSelected(it: SearchNavigationResult.CustomSearchResult) {
        if (viewState.value.filledLabelsCount < 2) {
            mutableViewEvent.emitEvent(
                FindRouteTopPanelViewEvent.MoveCameraToPoint(it.position)
            )
        }
    }

    fun swap(id: Int, withId: Int) = viewModelScope.launch {
        viewResult.emit(
            FindRouteTopPanelViewResult.SwapLabels(id, withId)
        )
    }

    /**
     * Returns null unless the search view is in the Queering state; every "connected label" action
     * here becomes a no-op then.
     */
    private fun getConnectedLabelId() = (getCurrentSearchViewState() as? SearchViewState.Queering)?.connectedId

    private fun getCurrentSearchViewState() = viewState.value.searchViewState

    fun hideSearchView() = viewModelScope.launch {
        viewResult.emit(FindRouteTopPanelViewResult.HideSearch)
    }

    /**
     * Does nothing when no search view is in the Queering state; otherwise it republishes that
     * state with the new query.
     */
    fun saveQuery(ongoingQuery: String?) =
        viewModelScope.launch {
            (getCurrentSearchViewState() as? SearchViewState.Queering)?.let {
                viewResult.emit(
                    FindRouteTopPanelViewResult.UpdateSearchView(
                        it.copy(query = ongoingQuery)
                    )
                )
            }
        }

    fun clearQueryInSearchView() = viewModelScope.launch {
        (getCurrentSearchViewState() as? SearchViewState.Queering)?.let {
            viewResult.emit(
                FindRouteTopPanelViewResult.UpdateSearchView(
                    it.copy(query = null)
                )
            )
        }
    }

    fun addNewLabel(labelId: Int) = viewModelScope.launch {
        viewResult.emit(FindRouteTopPanelViewResult.AddNewLabel(labelId))
    }

    fun addNewLabelWithResult(labelId: Int, index: Int, searchResult: SearchResult) =
        viewModelScope.launch {
            viewResult.emit(
                FindRouteTopPanelViewResult.AddNewLabelWithResultAtIndex(
                    labelId = labelId,
                    index = index,
                    searchResult = searchResult
                )
            )
        }

    /**
     * AddNewLabel goes to the panel stream, while CannotAddNewLabel goes to the host stream,
     * because isForPanel excludes it.
     */
    fun onAddNewLabelClicked() = viewModelScope.launch {
        mutableViewEvent.emitEvent(
            if (panelConfiguration.canAddNewPoint(viewState.value.filledLabelsCount)) {
                FindRouteTopPanelViewEvent.AddNewLabel
            } else {
                FindRouteTopPanelViewEvent.CannotAddNewLabel
            }
        )
    }

    /**
     * On an empty panel, the point becomes a new panel description with only a start position
     * (position and name copied). Otherwise the panel fragment decides where the label goes. Over
     * the limit, the host gets CannotAddNewLabel.
     */
    fun addFirstLabel(searchResult: SearchNavigationResult.CustomSearchResult) =
        viewModelScope.launch {
            val filledLabelsCount = viewState.value.filledLabelsCount
            if (panelConfiguration.canAddNewPoint(filledLabelsCount)) {
                if (filledLabelsCount == 0) {
                    applyDescription(
                        FindRoutePanelDataDescription(
                            startPosition = SearchNavigationResult.CustomSearchResult(
                                searchResult.position,
                                searchResult.name
                            )
                        )
                    )
                } else {
                    mutableViewEvent.emitEvent(FindRouteTopPanelViewEvent.AddFirstLabel(searchResult))
                }
            } else {
                mutableViewEvent.emitEvent(
                    FindRouteTopPanelViewEvent.CannotAddNewLabel
                )
            }
        }

    fun replaceResultAtIndex(index: Int, searchResult: SearchNavigationResult.CustomSearchResult) =
        viewModelScope.launch {
            viewResult.emit(
                FindRouteTopPanelViewResult.SetResultAtIndex(
                    result = searchResult,
                    index = index
                )
            )
        }


    /**
     * Valid indices run from 0 to the filled count inclusive. Example: with 3 filled labels,
     * indices 0 to 3 are accepted and 4 gives CannotAddNewLabel. On an empty panel the limit and
     * index are not checked, and the point is applied as the only additional position.
     */
    fun addLabelAtIndex(index: Int, searchResult: SearchNavigationResult.CustomSearchResult) =
        viewModelScope.launch {
            val canAddNewPoint =
                panelConfiguration.canAddNewPoint(viewState.value.filledLabelsCount)
            val lastLabelIndex = viewState.value.filledLabelsCount

            val indexIsBetweenFirstAndLast = index in 0..lastLabelIndex
            val filledLabelsCount = viewState.value.filledLabelsCount

            if (filledLabelsCount != 0) {
                if (canAddNewPoint && indexIsBetweenFirstAndLast) {
                    mutableViewEvent.emitEvent(
                        FindRouteTopPanelViewEvent.AddLabelAtIndex(
                            index = index,
                            searchResult = searchResult
                        )
                    )
                } else {
                    mutableViewEvent.emitEvent(
                        FindRouteTopPanelViewEvent.CannotAddNewLabel
                    )
                }
            } else {
                applyDescription(
                    FindRoutePanelDataDescription(
                        additionalPositions = listOf(
                            SearchNavigationResult.CustomSearchResult(
                                searchResult.position,
                                searchResult.name
                            )
                        )
                    )
                )
            }
        }

    /**
     * Looks at the last entry in the states map's iteration order. If that entry has no result, it
     * is filled in place at index filledLabelsCount. Example: 2 filled labels followed by an empty
     * third label sets index 2. Otherwise the panel fragment adds a new last label.
     */
    fun addLastLabel(searchResult: SearchNavigationResult.CustomSearchResult) =
        viewModelScope.launch {
            val filledLabelsCount = viewState.value.filledLabelsCount
            if (panelConfiguration.canAddNewPoint(filledLabelsCount)) {
                if (filledLabelsCount == 0) {
                    applyDescription(
                        FindRoutePanelDataDescription(
                            endPosition = SearchNavigationResult.CustomSearchResult(
                                searchResult.position,
                                searchResult.name
                            )
                        )
                    )
                } else if (viewState.value.states.toList().last().second.selectedResult == null) {
                    viewResult.emit(
                        FindRouteTopPanelViewResult.SetResultAtIndex(
                            result = searchResult,
                            index = filledLabelsCount
                        )
                    )
                } else {
                    mutableViewEvent.emitEvent(FindRouteTopPanelViewEvent.AddLastLabel(searchResult))
                }
            } else {
                mutableViewEvent.emitEvent(
                    FindRouteTopPanelViewEvent.CannotAddNewLabel
                )
            }
        }

    fun removeLabel(id: Int) = viewModelScope.launch {
        viewResult.emit(FindRouteTopPanelViewResult.RemoveLabel(id))
    }


    fun reverseLabels() = viewModelScope.launch {
        viewResult.emit(FindRouteTopPanelViewResult.ReverseLabels)
    }

    /**
     * Cancelling first means only the most recent query coroutine stays active.
     */
    private fun setQueryJob(value: Job) {
        queryJob?.cancel()
        queryJob = value
    }

    /**
     * Writes the query straight into the current search view state object without emitting a
     * result, so no new view state is published for it. Only the engine answer flows out, through
     * resultsFlow.
     */
    internal fun query(query: String) {
        (getCurrentSearchViewState() as? SearchViewState.Queering)?.query = query
        setQueryJob(
            viewModelScope.launch {
                mutableResultsFlow.emit(searchEngine.query(query))
            }
        )
    }

    /**
     * Returns true while any label holds the SelectFromMap placeholder, meaning a map tap is
     * expected to fill it.
     */
    fun isSelectingFromMap(): Boolean {
        return getCurrentState()
            .states
            .takeIf { it.isEmpty().not() }
            ?.any { (_, labelState) -> labelState.selectedResult is SearchNavigationResult.SelectFromMap }
            ?: false
    }

    /**
     * Fills the first label holding SelectFromMap. The return value is true when such a label
     * exists; the state changes later, after the launched emit is collected.
     */
    fun selectResultFromMap(result: SearchNavigationResult): Boolean {
        val labelStateEntry = getCurrentState().states.filter { (id, labelState) ->
            labelState.selectedResult is SearchNavigationResult.SelectFromMap
        }.entries.firstOrNull()
        return labelStateEntry?.let { entry ->
            val task = FindRouteTopPanelViewResult.ResultSelectedFromMap(result, entry)
            viewModelScope.launch {
                viewResult.emit(task)
            }
        } != null
    }

    /**
     * Emits AddNewLabel for every new id before the description, so the description is applied
     * after those labels have been requested.
     */
    internal fun applyViewDescription(
        viewDescription: FindRoutePanelViewDescription,
        labelsToAddList: List<Int>
    ) = viewModelScope.launch {
        labelsToAddList.forEach { labelId ->
            viewResult.emit(FindRouteTopPanelViewResult.AddNewLabel(labelId))
        }
        viewResult.emit(FindRouteTopPanelViewResult.ApplyViewDescription(viewDescription))
        // Its results are then treated as picked ones are (as applyViewDescriptionSuspending does):
        // "my location" waits for the position, which fills it.
        viewDescription.stateMap.values.mapNotNull { it.selectedResult }.forEach { specialResultTreatment(it) }
    }

    /**
     * Changes no state here; the panel fragment receives the description on its own stream.
     */
    fun applyDescription(desc: FindRoutePanelDataDescription) = viewModelScope.launch {
        mutableViewEvent.emitEvent(FindRouteTopPanelViewEvent.NewPanelDataDescription(desc))
    }

    /**
     * Whenever the new state has a search view, reloads the default suggestions for "" before
     * calling handleStateChanged.
     */
    private fun onStateChanged(
        newState: FindRouteTopPanelViewState
    ) = viewModelScope.launch {
        if (newState.hasSearchView) {
            mutableResultsFlow.emit(searchEngine.query(""))
        }
        handleStateChanged(newState)
    }

    /**
     * Recreates the labels from the ids last passed to initialize, or from an empty list after
     * clearAllLabels.
     */
    fun reset() = viewModelScope.launch {
        viewResult.emit(FindRouteTopPanelViewResult.SearchLabelsCreated(currentIds))
    }

    /**
     * Emits a null panel state.
     */
    fun findingRouteCancelled() {
        findingRoutePanelStateChanged(null)
    }

    fun findingRoutePanelStateChanged(state: FindRoutePanelState?) = viewModelScope.launch {
        viewResult.emit(FindRouteTopPanelViewResult.FindRoutePanelStateChanged(state))
    }

    fun foundRouteConfirmed() = viewModelScope.launch {
        mutableViewEvent.emitEvent(FindRouteTopPanelViewEvent.Ready)
    }

    /**
     * Returns without an event when no specification has been stored yet.
     */
    fun findRouteRetryRequested() = viewModelScope.launch {
        mutableViewEvent.emitEvent(
            FindRouteTopPanelViewEvent.StartFindingRoute(
                lastSpecification
                    ?: return@launch
            )
        )
    }

    fun changeNavigationType(navigationType: RoutingProfile) = viewModelScope.launch {
        mutableViewEvent.emitEvent(
            FindRouteTopPanelViewEvent.ChangeNavigationType(
                navigationType
            )
        )
    }

    /**
     * Waits 200 ms before telling the panel fragment that layout is done.
     */
    fun onLayoutRendered() = viewModelScope.launch {
        delay(200)
        mutableViewEvent.emitEvent(FindRouteTopPanelViewEvent.LayoutRendered)
    }

    /**
     * Emits RemoveLabels, forgets the ids and calls initialize with an empty list. After 300 ms it
     * then calls removeLabel for each given label, and each call launches its own emit.
     */
    fun clearAllLabels(labels: List<FindRouteQueryLabel>) = viewModelScope.launch {
        viewResult.emit(FindRouteTopPanelViewResult.RemoveLabels)
        currentIds = listOf()
        initialize(listOf())
        viewModelScope.launch {
            delay(300)
            labels.forEach { label ->
                removeLabel(label.labelId())
            }
        }
    }

    /**
     * Reads the same value as viewState.value.
     */
    private fun getCurrentState() = mutableViewState.value
}

/**
 * Sends six event types to the panel fragment: NewPanelDataDescription, LayoutRendered,
 * AddNewLabel, AddFirstLabel, AddLabelAtIndex and AddLastLabel. Every other event, including
 * CannotAddNewLabel, goes to the host.
 */
private fun FindRouteTopPanelViewEvent.isForPanel() = this is FindRouteTopPanelViewEvent.NewPanelDataDescription ||
    this is FindRouteTopPanelViewEvent.LayoutRendered || this is FindRouteTopPanelViewEvent.AddNewLabel ||
    this is FindRouteTopPanelViewEvent.AddFirstLabel || this is FindRouteTopPanelViewEvent.AddLabelAtIndex ||
    this is FindRouteTopPanelViewEvent.AddLastLabel
