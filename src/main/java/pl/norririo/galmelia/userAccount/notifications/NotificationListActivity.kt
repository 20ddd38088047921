/*
 * Shows the signed-in user's notifications as a paged list on a drawer and bottom-bar screen, and
 * keeps its views in step with the view model. onCreate sets up window insets, the adapter, one
 * collector for one-shot events and one for screen state, and three retry triggers, then asks the
 * view model to load. Screen state picks one of three views: a loading view, an error view
 * (no-connection or generic), or the list with its count header and empty layout. Tapping a
 * comment or recommendation opens its route and removes the matching system notification.
 */
package pl.norririo.galmelia.userAccount.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.list.DifferentialPagedAdapter
import pl.norririo.galmelia.coreAndroid.screen.DrawerBottomBarActivity
import pl.norririo.galmelia.notificationRepository.model.Notification
import pl.norririo.galmelia.userAccount.databinding.ActivityNotificationsBinding
import pl.norririo.galmelia.userAccount.notifications.viewData.NotificationListViewEvent

class NotificationListActivity : DrawerBottomBarActivity(), InsetsProvider {

    override val galmeliaBottomAppBarId = pl.norririo.galmelia.userAccount.R.id.notification_list_bottom_bar
    override val drawerId = pl.norririo.galmelia.userAccount.R.id.notification_list_drawer
    /**
     * Also serves as the InsetsProvider live data; onCreate feeds it from the root layout and the
     * drawer's root view.
     */
    override val insetsLiveData: NotificationListInsets = NotificationListInsets()
    private val viewModel: NotificationListViewModel by viewModel()
    private lateinit var viewBinding: ActivityNotificationsBinding
    private val routeDetailNavigator: RouteDetailNavigator by inject()
    /**
     * Nullable so onDestroy can release it; showSuccess reaches it through a safe call, so a late
     * state after release is dropped.
     */
    private var adapter: DifferentialPagedAdapter<Notification>? = null

    /**
     * Assigns the lateinit binding that onCreate reads right after super.onCreate, so it must have
     * run by then or every view access throws.
     */
    override fun inflateViewBinding(): ViewBinding {
        viewBinding = ActivityNotificationsBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        insetsLiveData.listenForInsets(
            viewBinding.notificationListRootLayout,
            viewBinding.notificationListDrawer.findViewById(R.id.navigation_drawer_root)
        )

        // The bottom bar grows by the bottom system inset and the header gains the top inset. For
        // example, a 168 px toolbar dimension plus a 126 px inset gives a 294 px bar, and the
        // header's top padding becomes dip(16) plus the top inset.
        insetsLiveData.observeSkipNull(this) { insets ->
            viewBinding.notificationListBottomBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = resources.getDimension(R.dimen.bottomToolbarHeight).toInt() +
                    insets.systemWindowInsetBottom
            }
            viewBinding.notificationsListText.setPadding(
                dip(16),
                dip(16) + insets.systemWindowInsetTop,
                dip(16),
                dip(16)
            )
        }

        this.adapter = DifferentialPagedAdapter(
            NotificationFullViewHolderManager(), Notification.diffCallback, false
        ).apply {
            // GalmeliaRecommended opens its route the same way as Comment; General and Unknown
            // entries ignore clicks.
            onViewClicked = { _, _, entity ->
                when (entity) {
                    is Notification.Comment -> {
                        viewModel.onCommentClick(entity.id, entity.routeId)
                    }
                    is Notification.GalmeliaRecommended -> {
                        viewModel.onCommentClick(entity.id, entity.routeId)
                    }
                    is Notification.General,
                    is Notification.Unknown -> Unit
                }
            }
        }
        viewBinding.notificationList.layoutManager = LinearLayoutManager(this)
        viewBinding.notificationList.adapter = adapter

        // flowWithLifecycle collects only while the activity is at least STARTED. It cancels
        // collection when the activity stops and restarts it on return, so events are handled only
        // while the screen is visible.
        lifecycleScope.launch {
            viewModel.viewEvent
                .flowWithLifecycle(lifecycle)
                .collect { event ->
                    when (event) {
                        is NotificationListViewEvent.OnCommentClick -> {
                            // A missing route id shows a toast instead of navigating. In both
                            // cases the notification is still cancelled below.
                            if (event.routeId != null) {
                                routeDetailNavigator.startOnlineDetail(this@NotificationListActivity, event.routeId)
                            } else {
                                toast(getString(R.string.route_not_exists))
                            }

                            val notificationManager =
                                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            // Cancelling by the notification's Android id removes its status-bar
                            // entry once the user has opened it from this list.
                            notificationManager.cancel(event.notificationId.androidNotificationId)
                        }
                    }

                }
        }
        lifecycleScope.launch {
            viewModel.viewState
                .flowWithLifecycle(lifecycle)
                .collect { state ->
                    when {
                        state.isLoading() -> {
                            showLoading()
                        }
                        state.showError && state.error != null -> {
                            showError(state.error)
                        }
                        state.showSuccess && state.list != null -> {
                            showSuccess(state.list)
                        }
                    }
                }
        }
        // The try-again button, swipe-to-refresh and the error layout's button all call the same
        // retry.
        with(findViewById<View>(R.id.try_again_button)) {
            onClick {
                viewModel.retry()
            }
        }
        viewBinding.swipeToRefresh.setOnRefreshListener {
            viewModel.retry()
        }
        viewBinding.notificationErrorList.notificationErrorListTryAgain.onClick {
            viewModel.retry()
        }

        // The load request comes last, after the adapter, the collectors and the retry listeners
        // are in place.
        viewModel.load()
    }

    /**
     * Hides only the overlay layouts; the list and header keep their last content while loading.
     */
    private fun showLoading() {
        viewBinding.myTripsProgress.showView()
        viewBinding.emptyMyTripsLayout.root.hideView()
        viewBinding.noInternetConnection.root.hideView()
        viewBinding.notificationErrorList.root.hideView()
    }

    /**
     * Connection problems show the no-internet layout, and any other HttpError shows the generic
     * error layout. Both stop the swipe-refresh spinner.
     */
    private fun showError(error: HttpError) {
        viewBinding.swipeToRefresh.isRefreshing = false
        viewBinding.myTripsProgress.hideView()
        when {
            error.isConnectionIssue() -> {
                viewBinding.noInternetConnection.root.showView()
                viewBinding.notificationErrorList.root.hideView()
            }
            else -> {
                viewBinding.noInternetConnection.root.hideView()
                viewBinding.notificationErrorList.root.showView()
            }
        }
    }

    private fun showSuccess(list: PagedList<Notification>) {
        viewBinding.swipeToRefresh.isRefreshing = false
        viewBinding.myTripsProgress.hideView()
        viewBinding.noInternetConnection.root.hideView()
        viewBinding.notificationErrorList.root.hideView()
        // The header reads the notifications string plus the list size. For example, three items
        // give " (3)". PagedList.size also counts placeholders when the list uses them.
        if (list.isNotEmpty()) {
            viewBinding.notificationsListText.showView()
            viewBinding.notificationsListText.text =
                getString(R.string.notifications) + " (${list.size})"
        } else {
            viewBinding.notificationsListText.hideView()
        }

        adapter?.submitList(list)


        // The empty layout appears only when the submitted list has no items, so it never overlaps
        // a populated list.
        if (list.isEmpty()) {
            viewBinding.emptyMyTripsLayout.root.showView()
        } else {
            viewBinding.emptyMyTripsLayout.root.hideView()
        }

    }

    /**
     * The adapter is dropped before teardown. The Throwable catch ensures super.onDestroy always
     * runs, even if disposing the progress button fails.
     */
    override fun onDestroy() {
        adapter = null
        try {
            findViewById<CircularProgressButton>(R.id.try_again_button)?.dispose()
        } catch (e: Throwable) {
            // failures while disposing the button are ignored
        }

        super.onDestroy()
    }
}
