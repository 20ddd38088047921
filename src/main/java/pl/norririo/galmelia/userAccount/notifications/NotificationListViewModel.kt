/*
 * Backs a paged notification list screen by turning every data and loading change into a
 * NotificationListViewResult on one shared flow, which a collector started in init reduces into
 * viewState. Each loadData call clears the previous data source, builds a new factory and
 * paged-list flow, and replaces the two collector jobs that forward pages and paging states. load
 * starts the first load through the logging block's executeOnce and reloads whenever the
 * notification listener signals a refresh. Comment clicks emit a navigation event, then mark the
 * notification read and remove it from the shown notifications.
 */
package pl.norririo.galmelia.userAccount.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.coreAndroid.list.pagedList.BaseDataSource
import pl.norririo.galmelia.coreAndroid.list.pagedList.BaseDataSourceFactory
import pl.norririo.galmelia.coreAndroid.list.pagedList.PagedListState
import pl.norririo.galmelia.coreAndroid.list.pagedList.buildFlow
import pl.norririo.galmelia.coreAndroid.model.NotificationId
import pl.norririo.galmelia.coreAndroid.notifications.NotificationStateListener
import pl.norririo.galmelia.notificationRepository.NotificationRepository
import pl.norririo.galmelia.notificationRepository.model.Notification
import pl.norririo.galmelia.notificationRepository.shownNotifications.ShownNotificationRepository
import pl.norririo.galmelia.userAccount.notifications.viewData.NotificationListViewEvent
import pl.norririo.galmelia.userAccount.notifications.viewData.NotificationListViewResult
import pl.norririo.galmelia.userAccount.notifications.viewData.NotificationListViewState

class NotificationListViewModel(
    private val notificationRepository: NotificationRepository,
    private val shownNotificationRepository: ShownNotificationRepository,
    internal val notificationStateListener: NotificationStateListener,
    private val createDataSource: (CoroutineScope) -> BaseDataSource<Notification>
) : ViewModel() {

    /**
     * Set inside the factory lambda, so it stays null until paging asks the factory for a source;
     * loadData and onCleared clear it.
     */
    private var notificationDataSource: BaseDataSource<Notification>? = null

    private var notificationDataSourceFactory: BaseDataSourceFactory<Notification>? = null

    /**
     * Kept so the next loadData can cancel the collector of the previous paged list before
     * starting a new one.
     */
    private var itemsJob: Job? = null

    private var stateJob: Job? = null

    private val block = LoggingFunctionBlock()

    /**
     * Placeholders are on, and paging requests the next page once the list is within 3 items of
     * the loaded end.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(true)
        .setPageSize(NotificationDataSource.PAGE_SIZE)
        .setPrefetchDistance(3)
        .build()

    /**
     * Every path that changes the screen state emits here; nothing writes mutableViewState
     * directly.
     */
    internal val viewResult = MutableSharedFlow<NotificationListViewResult>()

    private val mutableViewState = MutableStateFlow(NotificationListViewState())
    val viewState = mutableViewState as StateFlow<NotificationListViewState>

    private val mutableViewEvent = EventFlow<NotificationListViewEvent>()
    val viewEvent = mutableViewEvent.asFlow()

    init {
        // Each result is folded into the current state, so results must arrive in order to reduce
        // correctly.
        viewResult.onEach { result ->
            mutableViewState.emit(result.toViewState(reducedState = viewState.value))
        }
            .launchIn(scope = viewModelScope)
    }

    fun load() {
        block.executeOnce("loadAllNotifications") {
            viewModelScope.launch {
                loadData()
                // The refresh collector runs as a child beside the first load, and each refresh
                // signal rebuilds the whole list.
                launch {
                    notificationStateListener.refreshNotificationListener().collect {
                        loadData()
                    }
                }
            }
        }
    }

    /**
     * runCatching covers only the setup steps; errors thrown inside the launched collectors belong
     * to their own coroutines and are not caught here.
     */
    internal suspend fun loadData() {
        runCatching {
            // The old source is cleared before the factory is replaced, so it stops loading into a
            // list that is about to be dropped.
            notificationDataSource?.clear()
            notificationDataSourceFactory = BaseDataSourceFactory(
                scope = viewModelScope,
                createDataSource = { createDataSource(viewModelScope).also { notificationDataSource = it } }
            )
            val flow = LivePagedListBuilder(notificationDataSourceFactory!!, pagedListConfig).buildFlow()
            // The previous list's collectors are cancelled first, so its results cannot reach the
            // state.
            itemsJob?.cancel()
            itemsJob = viewModelScope.launch {
                flow.collect { pagedList ->
                    viewResult.emit(NotificationListViewResult.SetItems(pagedList))
                }
            }
            // Replaced like itemsJob, so state updates come only from the current factory.
            stateJob?.cancel()
            stateJob = viewModelScope.launch {
                // Each paging state maps to one result: Failure keeps its error, while Loading and
                // Success carry no data.
                notificationDataSourceFactory?.dataSourceFlow?.collect { pagedListState ->
                    val result = when (pagedListState) {
                        is PagedListState.Failure -> NotificationListViewResult.Failure(pagedListState.error)
                        PagedListState.Loading -> NotificationListViewResult.Loading
                        PagedListState.Success -> NotificationListViewResult.Success
                    }
                    viewResult.emit(result)
                }
            }
        }.onFailure { throwable ->
            val httpError = throwable.mapCallError()
            // The failure is mapped with mapCallError before it reaches the state.
            viewResult.emit(NotificationListViewResult.Failure(throwable = httpError))
        }
    }

    fun retry() {
        viewModelScope.launch {
            // Loading is emitted first, so the screen shows progress during the animation delay
            // before the reload starts.
            viewResult.emit(NotificationListViewResult.Loading)
            delay(ApplicationConstants.animationDelay)
            loadData()
        }
    }

    /**
     * The Job is returned so the caller can wait for the click handling to finish.
     */
    fun onCommentClick(id: NotificationId, routeId: GalmeliaRouteId?): Job =
        viewModelScope.launch {
            mutableViewEvent.emitEvent(
                NotificationListViewEvent.OnCommentClick(
                    galmeliaRouteId = routeId,
                    notificationId = id
                )
            )
            // The repository calls run after the event is emitted, so navigation does not wait on
            // them; if markAsRead throws, removeShownNotification is skipped.
            notificationRepository.markAsRead(notificationId = id)
            shownNotificationRepository.removeShownNotification(id)
        }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope cancels the collectors by itself, but the data source is cleared by hand.
        notificationDataSource?.clear()
    }

}
