/*
 * Drives the route list of a map search screen. Filter modifiers and a text query feed a
 * RouteRequestBuilder, and each built request becomes a paged list of route headers. Every new
 * request tears down the previous data source and its two collector jobs before it builds new
 * ones, so only the latest request reports pages and load states. State changes go out through
 * sendResult and one-off UI actions through sendEvent. A refresh signal reruns the builder's
 * current request, and the user's location streams separately into userLocationViewState.
 */
package pl.norririo.galmelia.userMap.search

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.coreAndroid.list.pagedList.BaseDataSource
import pl.norririo.galmelia.coreAndroid.list.pagedList.BaseDataSourceFactory
import pl.norririo.galmelia.coreAndroid.list.pagedList.PagedListState
import pl.norririo.galmelia.coreAndroid.list.pagedList.buildFlow
import pl.norririo.galmelia.coreAndroid.location.LocationRequests
import pl.norririo.galmelia.coreAndroid.location.ObserveLocationListener
import pl.norririo.galmelia.trips.search.StartModifiers
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.tripsDomain.filter.options.TripRequestModifiers
import pl.norririo.galmelia.tripsDomain.request.RouteRequest
import pl.norririo.galmelia.tripsDomain.request.RouteRequestBuilder
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.tripsRepository.dataSource.RoutesDataSource
import pl.norririo.galmelia.tripsRepository.refresh.RouteRefreshRepository
import pl.norririo.galmelia.userMap.search.data.TripsResult
import pl.norririo.galmelia.userMap.search.data.TripsViewEvent
import pl.norririo.galmelia.userMap.search.data.TripsViewState

/**
 * observeLocationListener is used only inside init, so it is not kept as a property.
 */
internal class RouteSearchFeatureModel(
    private val routeServerRepository: RouteServerRepository,
    private val routeRefreshRepository: RouteRefreshRepository,
    private val logger: GalmeliaLogger,
    observeLocationListener: ObserveLocationListener,
) : StateModel<TripsViewState, TripsResult, TripsViewEvent>(TripsViewState()) {

    /**
     * Holds the current query and modifiers. loadByQuery and executeLoad build from it, and
     * onResultScreenClosed removes only its query, so modifiers survive that.
     */
    internal val builder = RouteRequestBuilder()
    private var lastRequest: RouteRequest? = null
    private var queryJob: QueryJob? = null


    /**
     * A new factory is created for each request. routesDataSource is the last data source this
     * factory produced, kept so the next request can clear it.
     */
    private var routesDataSourceFactory: BaseDataSourceFactory<RouteTrackHeader>? = null
    private var routesDataSource: BaseDataSource<RouteTrackHeader>? = null
    private var tripsCollectJob: Job? = null
    private var dataSourceStateJob: Job? = null
    /**
     * Pages of 10 items, with the next page fetched once the list is within 5 items of its loaded
     * end.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(true)
        .setPageSize(10)
        .setPrefetchDistance(5)
        .build()
    /**
     * Reset to false by a new request or a Loading state and set to true only on Success; sent
     * along with every TripsLoaded event.
     */
    internal var isListCurrentlyLoaded = false

    internal val mutableUserLocationViewState = MutableStateFlow<LocationState>(LocationState.NoLocation)
    val userLocationViewState: StateFlow<LocationState> = mutableUserLocationViewState

    /**
     * Read from state, not from the builder, so modifier changes build on what the state currently
     * shows.
     */
    internal val currentModifiers: List<RouteRequestModifier>
        get() = stateFlow.value.modifiers


    var selectedRoute: RouteTrackHeader? = null
        private set

    init {
        // Every refresh emission reloads with whatever query and modifiers the builder holds at
        // that moment.
        launch {
            routeRefreshRepository.observeRefreshRoute().collect {
                executeLoad()
            }
        }
        launch {
            // emit suspends, so the callback launches a coroutine for each location state it
            // receives.
            observeLocationListener.observeLocation(
                this,
                LocationRequests.slowLocationRequest,
                null,
            ) { state ->
                launch {
                    mutableUserLocationViewState.emit(state)
                }
            }
        }
    }

    /**
     * A null argument or an empty modifier list adds nothing; the query, if present, is only
     * forwarded as an OnQuerySubmitted event.
     */
    fun load(argument: StartModifiers?) {
        argument?.modifiers?.takeIf(List<RouteRequestModifier>::isNotEmpty)?.let {
            requestAddingModifiers(it)
        }
        argument?.query?.let(::onQuerySubmitted)
    }

    /**
     * Like load, but any query in the argument is ignored.
     */
    fun loadWithModifiers(argument: StartModifiers?) {
        argument?.modifiers?.takeIf(List<RouteRequestModifier>::isNotEmpty)?.let {
            requestAddingModifiers(it)
        }
    }

    private fun loadRoutes(routeRequest: RouteRequest) {
        // The new list is not loaded until its own pages are (the last list's flag would mark its first, empty, list loaded).
        isListCurrentlyLoaded = false
        // Cancelling the old collectors keeps pages and states of a superseded request from
        // reaching state or UI.
        tripsCollectJob?.cancel()
        dataSourceStateJob?.cancel()
        routesDataSource?.clear()
        // The lambda stores each instance it creates, so a data source recreated by the factory
        // replaces the stored one.
        routesDataSourceFactory = BaseDataSourceFactory(scope) { RoutesDataSource(routeRequest, scope, routeServerRepository).also { routesDataSource = it } }
        val tripsDataSourceFlow = LivePagedListBuilder(routesDataSourceFactory!!, pagedListConfig).buildFlow()
        tripsCollectJob = launch {
            tripsDataSourceFlow.collect { trips ->
                onTripsLoaded(trips)
            }
        }
        dataSourceStateJob = launch {
            // Loading clears the flag and shows progress, Failure goes to the error handler, and
            // Success sets the flag and reports success.
            routesDataSourceFactory?.dataSourceFlow?.collect { result ->
                when (result) {
                    PagedListState.Loading -> {
                        isListCurrentlyLoaded = false
                        sendEvent(TripsViewEvent.TripsLoadingProgress)
                    }

                    is PagedListState.Failure -> onErrorWhileLoadingTrips(result.error)
                    PagedListState.Success -> {
                        isListCurrentlyLoaded = true
                        sendResult(TripsResult.Success)
                        sendEvent(TripsViewEvent.TripsLoadingSuccess)
                    }
                }
            }
        }
    }

    fun onSearchViewFocused() = launch {
        // A pending query is cancelled while the search screen is open; onSearchHintListClosed may
        // run it again.
        queryJob?.cancel()
        sendEvent(TripsViewEvent.MoveToSearchScreen)
    }

    fun onSearchHintListClosed() = launch {
        // A query cancelled when the search screen opened is run again
        val isLaunchJobCancelled = queryJob?.wasCancelled ?: false
        if (isLaunchJobCancelled) queryJob?.let { queryTrips(it.request) }
        // The event tells the UI whether the cancelled query was rerun.
        sendEvent(TripsViewEvent.SearchScreenClosed(isLaunchJobCancelled))
    }

    fun onQuerySubmitted(query: String) = launch {
        sendEvent(TripsViewEvent.OnQuerySubmitted(query))
    }

    fun onQueryRemoveClick() = launch {
        sendEvent(TripsViewEvent.RemoveQuery)
    }

    fun onResultScreenClosed() = launch {
        queryJob?.cancel()
        queryJob = null
        // With the query removed, the next executeLoad uses modifiers alone.
        builder.removeQuery()
        sendResult(TripsResult.TripsRemoved)
        sendEvent(TripsViewEvent.ResultScreenClosed)
    }

    /**
     * The query stays in the builder, so later loads through executeLoad keep filtering by it.
     */
    fun loadByQuery(query: String) {
        val request = builder
            .filterByQuery(query)
            .build()
        queryTrips(request)
    }

    private fun queryTrips(request: RouteRequest) {
        lastRequest = request
        loadRoutes(request)
    }

    internal suspend fun onErrorWhileLoadingTrips(error: HttpError) {
        // Connection problems are not logged; any other error is sent to the logger under the
        // "UserMap" tag.
        if (!error.isConnectionIssue()) logger.sendError("UserMap", error)
        // The search view stays hidden while the error is shown; onErrorDialogDismissed brings it
        // back.
        sendResult(TripsResult.HideSearchView)
        sendEvent(TripsViewEvent.ErrorWhileLoadingTrips(error))
    }

    fun onErrorDialogDismissed() = launch {
        sendResult(TripsResult.ShowSearchView)
    }

    fun onFilterScreenDismissed() = launch {
        sendResult(TripsResult.ShowSearchView)
    }

    internal suspend fun onTripsLoaded(trips: PagedList<RouteTrackHeader>) {
        sendResult(TripsResult.TripsLoaded(trips))
        // Each new PagedList is sent both to state and as an event, together with whether this
        // request has already reached Success.
        sendEvent(TripsViewEvent.TripsLoaded(trips, isListCurrentlyLoaded))
    }

    fun requestAddingModifiers(
        modifiersToAdd: List<RouteRequestModifier>,
        closeScreen: Boolean = true,
    ) = launch {
        // The new list is built from the modifiers already in state plus the added ones, with the
        // builder passed in. This method starts no load itself.
        val modifiers = TripRequestModifiers(currentModifiers).addModifiers(modifiersToAdd, builder)
        sendResult(TripsResult.FiltersSubmitted(modifiers))
        if (closeScreen) sendEvent(TripsViewEvent.OnFiltersSubmitted())
    }

    fun requestAddingModifiers(vararg modifiers: RouteRequestModifier) = requestAddingModifiers(modifiers.toList())

    /**
     * Like adding, the remaining list is derived from state's current modifiers, and no load
     * starts here.
     */
    fun requestRemovingModifiers(vararg modifiers: RouteRequestModifier) = launch {
        val remainingModifiers =
            TripRequestModifiers(currentModifiers).removeModifiers(modifiers.toList(), builder)
        sendResult(TripsResult.OnFiltersRemoved(remainingModifiers))
        sendEvent(TripsViewEvent.OnFiltersRemoved())
    }

    fun executeLoad() {
        queryTrips(builder.build())
    }

    fun onMoreFiltersClicked() = launch {
        sendResult(TripsResult.HideSearchView)
        sendEvent(TripsViewEvent.MoveToFilterScreen)
    }

    fun selectRoute(
        routeHeader: RouteTrackHeader,
        currentIndex: Int,
    ) = launch {
        // Selecting a header equal to the current one sends nothing. Otherwise the event carries
        // the header and its index.
        if (routeHeader != selectedRoute) {
            sendEvent(TripsViewEvent.ShowSelectedRoute(routeHeader, currentIndex))
            selectedRoute = routeHeader
        }
    }
}
