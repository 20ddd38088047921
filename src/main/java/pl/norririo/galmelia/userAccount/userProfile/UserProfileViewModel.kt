/*
 * Runs a user profile screen that shows account data through UserAccountModel and a paged list of
 * notifications. Every state change is sent as a result into a conflated channel, and scanMapFlow
 * folds those results into the view state LiveData; one-off events such as navigation or sign-out
 * go through a separate LiveData of LifecycledObject. load starts the work, and its body is
 * wrapped in block.executeOnce under a fixed key. Each notification reload builds a new data
 * source factory and cancels the collectors from the previous one.
 */
package pl.norririo.galmelia.userAccount.userProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.mvvm.architecture.flow.asFlow
import pl.norririo.library.mvvm.architecture.flow.scanMapFlow
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.galmelia.core.account.ProPreferences
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.coreAndroid.list.pagedList.BaseDataSource
import pl.norririo.galmelia.coreAndroid.list.pagedList.BaseDataSourceFactory
import pl.norririo.galmelia.coreAndroid.list.pagedList.PagedListState
import pl.norririo.galmelia.coreAndroid.list.pagedList.buildFlow
import pl.norririo.galmelia.coreAndroid.model.NotificationId
import pl.norririo.galmelia.coreAndroid.notifications.NotificationStateListener
import pl.norririo.galmelia.notificationRepository.NotificationRepository
import pl.norririo.galmelia.notificationRepository.model.Notification
import pl.norririo.galmelia.notificationRepository.shownNotifications.ShownNotificationRepository
import pl.norririo.galmelia.userAccount.domain.account.AccountRepository as UserAccountNetworking
import pl.norririo.galmelia.userAccount.notifications.NotificationDataSource
import pl.norririo.galmelia.userAccount.userProfile.accountModel.UserAccountModel
import pl.norririo.galmelia.userAccount.userProfile.viewData.MyProfileViewEvent as UserProfileViewEffect
import pl.norririo.galmelia.userAccount.userProfile.viewData.MyProfileViewResult as UserProfileViewResult
import pl.norririo.galmelia.userAccount.userProfile.viewData.MyProfileViewState as UserProfileViewState

internal class UserProfileViewModel(
    private val signOutListener: SignOutListener,
    private val userAccountNetworking: UserAccountNetworking,
    proPreferences: ProPreferences,
    private val notificationRepository: NotificationRepository,
    private val shownNotificationRepository: ShownNotificationRepository,
    internal val notificationStateListener: NotificationStateListener,
    private val createDataSource: (CoroutineScope) -> BaseDataSource<Notification>
) : BaseCoroutineViewModel() {

    /**
     * These four fields hold the current paging set-up and are replaced on each loadNotifications
     * call; notificationDataSource is assigned only when the factory creates a source, so the next
     * reload can clear it.
     */
    internal var dataSourceFactory: BaseDataSourceFactory<Notification>? = null
    private var notificationDataSource: BaseDataSource<Notification>? = null
    private var builderJob: Job? = null
    private var dataSourceJob: Job? = null

    private val block = LoggingFunctionBlock()

    /**
     * Placeholders are on, pages use NotificationDataSource.PAGE_SIZE, and the next page is
     * requested when the user scrolls within 3 items of the loaded end.
     */
    private val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
        .setEnablePlaceholders(true)
        .setPageSize(NotificationDataSource.PAGE_SIZE)
        .setPrefetchDistance(3)
        .build()

    private val mutableViewEffectEventData = MutableLiveData<LifecycledObject<UserProfileViewEffect>>()
    val viewEffectEventData: LiveData<LifecycledObject<UserProfileViewEffect>> = mutableViewEffectEventData

    /**
     * CONFLATED keeps only the newest result the fold has not yet taken, so send never suspends,
     * but a quick Loading followed by SetItems can reach the state as SetItems alone.
     */
    internal val mutableResultData =
        Channel<UserProfileViewResult>(Channel.CONFLATED)

    private val mutableViewStateLiveData = MediatorLiveData<UserProfileViewState>()
    val viewStateLiveData: LiveData<UserProfileViewState> = mutableViewStateLiveData

    /**
     * Kotlin runs this init block before the userAccountModel initializer below, so the fold is
     * already running when the model is created.
     */
    init {
        launch {
            scanMapFlow(
                mutableViewStateLiveData,
                UserProfileViewState(),
                mutableResultData.asFlow(),
                ::mapResultToViewState
            )
        }
    }

    val userAccountModel = UserAccountModel(
        userAccountNetworking,
        proPreferences,
        this
    )

    /**
     * Each result type decides through toViewState how it changes the previous state.
     */
    internal fun mapResultToViewState(
        lastState: UserProfileViewState,
        result: UserProfileViewResult
    ) = result.toViewState(lastState)

    fun load() {
        block.executeOnce("loadUserNotifications") {
            launch {
                userAccountModel.load()

                // Notifications load only after userAccountModel.load returns, because both run in
                // sequence in the same coroutine.
                loadNotifications()

                // Reload the notifications whenever the notification state changes
                launch {
                    // Every emission starts its own coroutine, so collection is not held up while
                    // a reload is running; overlapping reloads each cancel the jobs of the
                    // previous one.
                    notificationStateListener
                        .refreshNotificationListener()
                        .collect { launch { loadNotifications() } }
                }
            }
        }
    }

    /**
     * Unlike load, this has no executeOnce guard, so every call starts a new reload.
     */
    fun reloadNotifications() {
        launch {
            loadNotifications()
        }
    }

    internal suspend fun loadNotifications() {
        try {
            mutableResultData.send(UserProfileViewResult.Loading)

            // The old source is cleared before the new factory replaces it.
            notificationDataSource?.clear()
            dataSourceFactory = BaseDataSourceFactory(this) { createDataSource(this).also { notificationDataSource = it } }

            val notificationBuilder = LivePagedListBuilder(dataSourceFactory!!, pagedListConfig).buildFlow()

            // The previous collectors are cancelled first, so results of an older data source
            // cannot reach the state.
            builderJob?.cancel()
            builderJob = launch {
                notificationBuilder.collect { list ->
                    mutableResultData.send(UserProfileViewResult.SetItems(list))
                }
            }

            dataSourceJob?.cancel()
            dataSourceJob = launch {
                // Paging states are mapped one to one onto view results: Failure carries its
                // error, and Loading and Success carry nothing.
                dataSourceFactory?.dataSourceFlow?.collect { state ->
                    val result = when (state) {
                        is PagedListState.Failure -> UserProfileViewResult.Failure(state.error)
                        PagedListState.Loading -> UserProfileViewResult.Loading
                        PagedListState.Success -> UserProfileViewResult.Success
                    }

                    mutableResultData.send(result)
                }
            }
        } catch (exception: Throwable) {
            // Only exceptions thrown by the set-up steps in this coroutine land here, and
            // mapCallError turns them into the error that Failure carries.
            mutableResultData.send(
                UserProfileViewResult.Failure(
                    exception.mapCallError()
                )
            )
        }
    }

    fun signOut() {
        // This runs on the IO dispatcher, and OnSignedOut is posted only after signOut returns; if
        // signOut throws, no event is posted.
        launch(DispatcherProvider.IO) {
            this@UserProfileViewModel.signOutListener.signOut()

            mutableViewEffectEventData.postEvent(UserProfileViewEffect.OnSignedOut)
        }
    }

    /**
     * The navigation event is posted first, then the notification is marked read and removed from
     * the shown list, all on the caller's thread.
     */
    fun onCommentClick(
        id: NotificationId,
        routeId: GalmeliaRouteId?
    ) {
        mutableViewEffectEventData.postEvent(UserProfileViewEffect.OnCommentClick(routeId, id))
        notificationRepository.markAsRead(id)
        shownNotificationRepository.removeShownNotification(id)
    }

    /**
     * This makes the same two repository calls as onCommentClick, without a navigation event and
     * inside a coroutine.
     */
    fun deleteNotification(id: NotificationId) {
        launch {
            notificationRepository.markAsRead(id)
            shownNotificationRepository.removeShownNotification(id)
        }
    }
}
