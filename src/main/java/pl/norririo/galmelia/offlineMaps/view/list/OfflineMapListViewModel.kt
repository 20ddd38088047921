/*
 * Turns a controller's stream of filtered offline-map elements into a list view state and one-shot
 * view effects. Every result is written as an Lce into mutableResultData, and scanMap folds it
 * with the previous state through parseResultToViewState to produce viewStateData. doStart posts
 * Loading and then subscribes to the controller. Each incoming batch, and each list returned when
 * a filter pipe is added or removed, is sorted with sortStrategy on the default dispatcher and
 * posted as Content.
 */
package pl.norririo.galmelia.offlineMaps.view.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel
import pl.norririo.galmelia.domain.state.MapPurchaseType
import pl.norririo.galmelia.offlineMaps.view.list.data.OfflineMapListResult
import pl.norririo.galmelia.offlineMaps.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlineMaps.view.list.data.OfflineMapListViewEffect
import pl.norririo.galmelia.offlineMaps.view.list.data.OfflineMapListViewState
import pl.norririo.galmelia.offlineMaps.view.list.filter.OfflineMapDownloadedQueryPipe
import pl.norririo.galmelia.offlineMaps.view.list.filter.OfflineMapFilterElement
import pl.norririo.galmelia.offlineMaps.view.list.filter.OfflineMapNameQueryPipe
import pl.norririo.galmelia.offlineMaps.view.list.filter.OfflineMapPurchaseTypeQueryPipe
import pl.norririo.galmelia.offlineMaps.view.list.sort.MapElementSortStrategy
import pl.norririo.galmelia.offlineMaps.view.list.sort.UserLocationMapElementSortStrategy

internal class OfflineMapListViewModel(private val controller: OfflineMapListController) : CoroutineViewModel() {

    /**
     * Its value comes only from the scanMap fold set up in init; nothing else writes to it.
     */
    private val mutableViewStateData = MediatorLiveData<OfflineMapListViewState>()
    val viewStateData: LiveData<OfflineMapListViewState> = mutableViewStateData

    private val mutableViewEffectData = MutableLiveData<LifecycledObject<OfflineMapListViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<OfflineMapListViewEffect>> = mutableViewEffectData

    /**
     * This Lce stream is private, so the view only ever sees the folded state, never a raw
     * Loading, Content or Error.
     */
    private val mutableResultData = MutableLiveData<Lce<OfflineMapListResult>>()

    /**
     * The strategy is read each time onNewElements sorts, so replacing it affects the next batch
     * but not the rows already shown.
     */
    var sortStrategy: MapElementSortStrategy = UserLocationMapElementSortStrategy()

    init {
        // Each Lce is folded onto the last state, so Loading and Error only change flags and keep
        // the previous rows. For example, an Error after a Content of three rows still shows those
        // three rows, with isError set to true.
        mutableViewStateData.scanMap(
            OfflineMapListViewState(), mutableResultData, ::parseResultToViewState,
        )
    }

    private fun parseResultToViewState(
        lastViewState: OfflineMapListViewState,
        lce: Lce<out OfflineMapListResult>
    ): OfflineMapListViewState = when (lce) {
        is Lce.Loading -> {
            // Edit mode is turned off while loading and on error; only a Content result turns it
            // back on.
            lastViewState.copy(isInEditMode = false, isLoading = true, isError = false)
        }
        is Lce.Content -> mapContentToViewState(lastViewState, lce.content)
        is Lce.Error -> {
            lastViewState.copy(isInEditMode = false, isLoading = false, isError = true)
        }
    }

    private fun mapContentToViewState(
        lastViewState: OfflineMapListViewState,
        content: OfflineMapListResult,
    ): OfflineMapListViewState {

        // Rows keep the order of the already sorted filterElements, and each row pairs an element
        // with its state converted to a purchase.
        val rows = content.filterElements.map { filterElement ->
            OfflineMapListRow.from(filterElement.element, filterElement.state.toOfflineMapPurchase())
        }

        return lastViewState.copy(isInEditMode = true, isLoading = false, isError = false, rows = rows)
    }

    override fun doStart() {
        // This uses value, not postValue, so Loading is applied at once, before the subscription
        // can post anything. Because it is a direct set, doStart has to run on the main thread.
        mutableResultData.value = Lce.Loading()

        try {
            controller.observeFilterElements(
                this@OfflineMapListViewModel,
                this@OfflineMapListViewModel,
                ::onNewElements, {
                    // Failures reported through the callback become the same Error result as a
                    // throw caught below.
                    mutableResultData.postValue(Lce.Error(RequestFailure(it)))
                }
            )
        } catch (throwable: Throwable) {
            val failure = RequestFailure(throwable)
            failure.coroutineCancellation
            mutableResultData.postValue(Lce.Error(failure))
        }
    }

    private fun onNewElements(elements: List<OfflineMapFilterElement>) {
        launch(DispatcherProvider.default) {
            // The elements are copied into a mutable list because sortElements sorts in place and
            // its return value is not used. This leaves the caller's list unchanged.
            val sortedElements = elements.toMutableList().also { sortStrategy.sortElements(it) }

            OfflineMapListResult(sortedElements).let {
                // Several quick posts from background threads can be merged by LiveData, so only
                // the latest batch may reach the fold.
                mutableResultData.postValue(Lce.Content(it))
            }
        }
    }

    fun onQuery(query: String) {
        launch(DispatcherProvider.default) {
            // addPipe returns the refiltered elements, which go straight to onNewElements, and
            // that starts its own coroutine.
            OfflineMapNameQueryPipe(query)
                .let { pipe -> controller.addPipe(pipe) }
                .let { elements -> onNewElements(elements) }
        }
    }

    fun onFreeChipChecked(checked: Boolean) {
        launch(DispatcherProvider.default) {
            if (!checked) {
                // The Free and Bought chips share the "payment_query" key, so unchecking either
                // one removes the purchase-type pipe under that key.
                controller.removePipe("payment_query").let(::onNewElements)
            } else {
                OfflineMapPurchaseTypeQueryPipe(MapPurchaseType.FREE)
                    .let { pipe -> controller.addPipe(pipe) }
                    .let { elements -> onNewElements(elements) }
            }
        }
    }

    fun onBoughtChipChecked(checked: Boolean) {
        launch(DispatcherProvider.default) {
            if (!checked) {
                controller.removePipe("payment_query").let(::onNewElements)
            } else {
                OfflineMapPurchaseTypeQueryPipe(MapPurchaseType.BOUGHT)
                    .let { pipe -> controller.addPipe(pipe) }
                    .let { elements -> onNewElements(elements) }
            }
        }
    }

    fun onDownloadedChipChecked(checked: Boolean) {
        launch(DispatcherProvider.default) {
            if (!checked) {
                // The downloaded filter is kept under its own key, so removing it leaves the
                // payment and name pipes in place.
                controller.removePipe("downloadedQuery").let(::onNewElements)
            } else {
                OfflineMapDownloadedQueryPipe()
                    .let { pipe -> controller.addPipe(pipe) }
                    .let { elements -> onNewElements(elements) }
            }
        }
    }

    /**
     * currentElements is read on the calling thread. If there are two elements with ids a and b,
     * this emits NavigateToMap([a, b]) in list order. An empty list emits ShowEmptyMessage
     * instead.
     */
    fun onMapClicked(){
        (controller.currentElements
            .takeIf { it.isNotEmpty() }?.let { elements ->
                elements.map { it.element.mapId }.let { ids ->
                    OfflineMapListViewEffect.NavigateToMap(ids)
                }
            } ?: OfflineMapListViewEffect.ShowEmptyMessage)
            .let { viewEffect -> mutableViewEffectData.postEvent(viewEffect) }
    }
}
