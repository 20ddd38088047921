/*
 * Drives a paged notification list for a profile screen and folds its events into one view state.
 * Every result emitted on viewResult is reduced by toViewState onto the current state, so loading,
 * items, success and failure all pass through that shared flow. Each load replaces the data source
 * factory and restarts two collectors: one publishes built paged lists as SetItems, the other maps
 * the source's paging state to Loading, Success or Failure. Refresh signals from the notification
 * state listener run the same load.
 */
package pl.norririo.galmelia.userAccount.userProfile.notificationsModel

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.coreAndroid.list.pagedList.BaseDataSource
import pl.norririo.galmelia.coreAndroid.list.pagedList.BaseDataSourceFactory
import pl.norririo.galmelia.coreAndroid.list.pagedList.PagedListState
import pl.norririo.galmelia.coreAndroid.list.pagedList.buildFlow
import pl.norririo.galmelia.coreAndroid.model.NotificationId
import pl.norririo.galmelia.coreAndroid.notifications.NotificationStateListener
import pl.norririo.galmelia.notificationRepository.NotificationRepository
import pl.norririo.galmelia.notificationRepository.model.Notification
import pl.norririo.galmelia.notificationRepository.shownNotifications.ShownNotificationRepository
import pl.norririo.galmelia.userAccount.notifications.NotificationDataSource
import pl.norririo.galmelia.userAccount.userProfile.viewData.MyProfileViewResult
import pl.norririo.galmelia.userAccount.userProfile.viewData.MyProfileViewState

/**
 * createDataSource is called with the model scope whenever the factory needs a fresh source.
 */
class NotificationListModel(
    private val scope: CoroutineScope,
    private val notificationRepository: NotificationRepository,
    private val shownNotificationRepository: ShownNotificationRepository,
    private val notificationStateListener: NotificationStateListener,
    private val galmeliaLogger: GalmeliaLogger,
    private val createDataSource: (CoroutineScope) -> BaseDataSource<Notification>
) {

    private var dataSourceFactory: BaseDataSourceFactory<Notification>? = null

    private var builderJob: Job? = null
    private var dataSourceJob: Job? = null
    /**
     * Latest source the factory created, kept so the next load can clear it.
     */
    private var notificationDataSource: BaseDataSource<Notification>? = null

    /**
     * With no replay, results emitted before the init collector subscribes are dropped.
     */
    internal val viewResult = MutableSharedFlow<MyProfileViewResult>()

    private val mutableViewState = MutableStateFlow(MyProfileViewState())
    val viewState: StateFlow<MyProfileViewState> = mutableViewState

    init {

        // Each result is reduced against the current state, so the final state depends on emission
        // order.
        viewResult
            .onEach { result -> mutableViewState.emit(result.toViewState(viewState.value)) }
            .launchIn(scope)

        // Every refresh signal reloads the list from scratch inside the model scope.
        notificationStateListener.refreshNotificationListener()
            .onEach {
                loadNotifications()
            }.launchIn(scope)
    }

    /**
     * With prefetch distance 3, the next page is requested once the list reaches within 3 items of
     * the end of the loaded data.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(true)
        .setPageSize(NotificationDataSource.PAGE_SIZE)
        .setPrefetchDistance(3)
        .build()

    fun reloadNotifications(): Job = scope.launch {
        loadNotifications()
    }

    suspend fun loadNotifications() {
        try {
            viewResult.emit(MyProfileViewResult.Loading)

            // The old source is cleared before a new factory replaces it; the factory lambda then
            // records each source it creates.
            notificationDataSource?.clear()
            dataSourceFactory = BaseDataSourceFactory(scope) { createDataSource(scope).also { notificationDataSource = it } }

            val flow = LivePagedListBuilder(dataSourceFactory!!, pagedListConfig).buildFlow()

            // Cancelling first keeps a single collector publishing SetItems, so lists from an
            // older factory cannot overwrite newer ones.
            builderJob?.cancel()
            builderJob = scope.launch {
                flow.collect { list ->
                    viewResult.emit(MyProfileViewResult.SetItems(list))
                }
            }

            dataSourceJob?.cancel()
            // Paging states are collected on the IO dispatcher but still land in the same shared
            // viewResult.
            dataSourceJob = scope.launch(Dispatchers.IO) {
                dataSourceFactory?.dataSourceFlow?.collect { state ->
                    val result = when (state) {
                        is PagedListState.Failure -> {
                            galmeliaLogger.sendError(
                                tag = "UserProfile",
                                httpError = state.error
                            )
                            // The error is logged before it becomes a Failure result.
                            MyProfileViewResult.Failure(state.error)
                        }
                        PagedListState.Loading -> {
                            MyProfileViewResult.Loading
                        }
                        PagedListState.Success -> {
                            MyProfileViewResult.Success
                        }
                    }
                    viewResult.emit(result)
                }
            }
        } catch (t: Throwable) {
            // Only failures raised while setting up reach this catch; errors inside the two
            // launched collectors stay in their own jobs.
            galmeliaLogger.sendError(
                tag = "UserProfile",
                t = t
            )
            // mapCallError converts the throwable into the error type Failure carries.
            viewResult.emit(MyProfileViewResult.Failure(t.mapCallError()))
        }
    }

    /**
     * Marks the notification read before dropping it from the shown list; if markAsRead throws,
     * the removal is skipped.
     */
    fun deleteNotification(id: NotificationId): Job = scope.launch {
        notificationRepository.markAsRead(id)
        shownNotificationRepository.removeShownNotification(id)
    }
}
