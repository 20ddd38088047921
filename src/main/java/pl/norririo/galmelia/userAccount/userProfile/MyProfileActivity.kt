/*
 * Builds the signed-in user's profile screen by wiring several independent sources in onCreate.
 * The account header comes from a StateFlow in the profile view model and is drawn by
 * renderAccount. Notifications come from LiveData into a paged adapter. The my-maps and
 * planned-routes widgets get models from Koin that are created with that same view model. Followed
 * users come from their own model. The user's own routes and route count load only after the
 * account has loaded successfully, because they need its id and login. All loads start at the end
 * of onCreate. A sign-out effect finishes the activity.
 */
package pl.norririo.galmelia.userAccount.userProfile

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.coreAndroid.extensions.putUserLogin
import pl.norririo.galmelia.coreAndroid.list.DifferentialPagedAdapter
import pl.norririo.galmelia.coreAndroid.screen.DrawerBottomBarActivity
import pl.norririo.galmelia.coreAndroid.whatsNew.WhatsNewActivity
import pl.norririo.galmelia.myProfile.FollowedUsersActivity
import pl.norririo.galmelia.myProfile.viewModel.FollowedUsersViewModel
import pl.norririo.galmelia.myTrips.RoutesAdapter
import pl.norririo.galmelia.notificationRepository.model.Notification
import pl.norririo.galmelia.profile.UserId
import pl.norririo.galmelia.userAccount.R
import pl.norririo.library.translationsLibrary.R as TranslationsR
import pl.norririo.galmelia.userAccount.databinding.ActivityMyProfileBinding
import pl.norririo.galmelia.userAccount.notifications.NotificationFullViewHolderManager
import pl.norririo.galmelia.userAccount.notifications.NotificationListActivity
import pl.norririo.galmelia.userAccount.userProfile.accountModel.UserAccountViewState
import pl.norririo.galmelia.userAccount.userProfile.myMapsModel.MyMapsWidget
import pl.norririo.galmelia.userAccount.userProfile.plannedTripsModel.PlannedRoutesModel
import pl.norririo.galmelia.userAccount.userProfile.plannedTripsModel.PlannedRoutesWidget
import pl.norririo.galmelia.userAccount.userProfile.viewData.MyProfileViewEvent
import pl.norririo.galmelia.userAccount.userProfile.viewData.MyProfileViewState
import pl.norririo.galmelia.userProfile.AndroidUserProfileViewModel
import pl.norririo.library.treespotTranslationsLibrary.R as treespotTranslationsLibR

/**
 * The signed-in user's own profile: the account from the server with its PRO and ranking, my
 * maps, planned routes, the newest notifications and the followed users, and the log-out button.
 */
class MyProfileActivity : DrawerBottomBarActivity() {

    /**
     * Assigned only in inflateViewBinding; reading it before that call throws.
     */
    private lateinit var viewBinding: ActivityMyProfileBinding

    /**
     * Returns the binding to the base class and also keeps it for this class's own use.
     */
    override fun inflateViewBinding(): ViewBinding =
        ActivityMyProfileBinding.inflate(layoutInflater).also { viewBinding = it }

    /**
     * This layout's bottom bar and drawer ids, handed to the base activity.
     */
    override val galmeliaBottomAppBarId: Int = R.id.my_profile_bottom_bar
    override val drawerId: Int = R.id.my_profile_root_drawer

    private val viewModel: UserProfileViewModel by viewModel()
    /**
     * Injected rather than obtained by viewModel(), so it is not cleared with this activity's
     * ViewModels; onDestroy calls clear on it.
     */
    private val followedUsersModel: FollowedUsersViewModel by inject()
    private val routeDetailNavigator: RouteDetailNavigator by inject()
    // The user's own routes and their count, as another user's profile loads them.
    private val routesViewModel: AndroidUserProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // flowWithLifecycle collects only while the activity is at least started. Each emission
        // redraws the whole account header.
        lifecycleScope.launch {
            viewModel.userAccountModel.viewState.flowWithLifecycle(lifecycle).collect(::renderAccount)
        }
        // The screen closes only when the OnSignedOut effect later reaches onViewEffect.
        viewBinding.myProfileLogOut.onClick { viewModel.signOut() }
        // Sign-out and notification taps come back through this observer as effects.
        viewModel.viewEffectEventData.observeEvent(this, ::onViewEffect)

        val notifications = DifferentialPagedAdapter(NotificationFullViewHolderManager(), Notification.diffCallback, false).apply {
            // Comment and recommended notifications both open their route through onCommentClick,
            // whose answer arrives as an OnCommentClick effect. General and unknown notifications
            // ignore taps.
            onViewClicked = { _, _, entity ->
                when (entity) {
                    is Notification.Comment -> viewModel.onCommentClick(entity.id, entity.routeId)
                    is Notification.GalmeliaRecommended -> viewModel.onCommentClick(entity.id, entity.routeId)
                    is Notification.General, is Notification.Unknown -> Unit
                }
            }
        }
        viewBinding.userInfoList.layoutManager = LinearLayoutManager(this)
        viewBinding.userInfoList.adapter = notifications
        // The same adapter built above is handed to renderNotifications on every state.
        viewModel.viewStateLiveData.observeSkipNull(this) { renderNotifications(it, notifications) }
        // Retry reloads only the notifications, not the account.
        viewBinding.notificationErrorList.notificationListTryAgain.onClick { viewModel.reloadNotifications() }
        viewBinding.allNotifications.onClick { startActivity(Intent(this, NotificationListActivity::class.java)) }

        // The model comes from Koin, built with this activity's profile view model as its
        // parameter.
        MyMapsWidget(this, viewBinding, get { parametersOf(viewModel) }, navigator).startListening(this)
        // Held in a local so that it can be loaded after its widget has started listening to it.
        val plannedRoutesModel: PlannedRoutesModel = get { parametersOf(viewModel) }
        PlannedRoutesWidget(this, viewBinding, plannedRoutesModel, navigator).startListening(this)
        plannedRoutesModel.load()

        viewBinding.followedUsersList.onUserClick = { user ->
            navigator.openUserProfile(AppNavigationRequest(this) {
                // Passes the followed user's id and login as extras to the profile screen.
                it.putExtras(Bundle().putId(user.userId.asInt()).putUserLogin(user.login))
            })
        }
        lifecycleScope.launch {
            followedUsersModel.stateFlow.flowWithLifecycle(lifecycle).collect { state ->
                viewBinding.followedUsersList.submitUsers(state.profiles)
                // The avatar list is hidden whenever there are no users, including while loading.
                viewBinding.followedUsersList.setVisibilityBoolean(state.profiles.isNotEmpty())
                // The empty-list text appears only after a successful load returns no one, so it
                // does not show during loading or on error.
                viewBinding.noFollowedUsersText.setVisibilityBoolean(state.showSuccess && state.profiles.isEmpty())
            }
        }
        viewBinding.allFollowedUsers.onClick { startActivity(Intent(this, FollowedUsersActivity::class.java)) }

        viewBinding.whatsNewMore.onClick { startActivity(Intent(this, WhatsNewActivity::class.java)) }

        // The adapter may pass a null route; such taps are ignored.
        val routes = RoutesAdapter { route -> route?.let { routeDetailNavigator.startOnlineDetail(this, it.routeType.loadGalmeliaRouteId()) } }
        viewBinding.myRoutesList.list.layoutManager = LinearLayoutManager(this)
        viewBinding.myRoutesList.list.adapter = routes
        lifecycleScope.launch {
            routesViewModel.viewState.flowWithLifecycle(lifecycle).collect { state ->
                state.list?.let { routes.submitList(it); viewBinding.myRoutesList.hideProgress() }
                // The section shows only for a non-empty list; both null and empty hide it.
                viewBinding.myRoutesList.setVisibilityBoolean(!state.list.isNullOrEmpty())
            }
        }
        lifecycleScope.launch {
            routesViewModel.model.stateFlow.flowWithLifecycle(lifecycle).collect { state ->
                val total = state.userProfileDetail?.totalRoutes
                // The count label shows only once the profile detail carries a total.
                viewBinding.myProfileTotalRoutes.setVisibilityBoolean(total != null)
                viewBinding.myProfileTotalRoutes.text = getString(treespotTranslationsLibR.string.routes) + ": $total"
            }
        }
        lifecycleScope.launch {
            // Suspends until the first successful account state. If the load fails, this keeps
            // waiting until a later success or until the activity is destroyed.
            val account = viewModel.userAccountModel.viewState.first { it.showSuccess }
            // The user's own id and login drive the same loads another user's profile uses.
            routesViewModel.model.load(UserId(account.userId))
            routesViewModel.loadTrips(account.login, "")
        }

        // Loads start only after every observer above is attached.
        viewModel.load()
        followedUsersModel.load()
    }

    private fun renderAccount(state: UserAccountViewState) {
        with(viewBinding) {
            myProfileProgress.setVisibilityBoolean(state.isLoading)
            userProfileError.setVisibilityBoolean(state.showError)
            // The name falls back to the login when it is null or empty. Example: name "" and
            // login "ala" show "ala", and the separate login line is hidden so it is not shown
            // twice.
            myProfileName.text = state.name?.takeIf { it.isNotEmpty() } ?: state.login
            myProfileLogin.text = state.login
            myProfileLogin.setVisibilityBoolean(!state.name.isNullOrEmpty())
            // Converted to the device's time zone and shown as month and year. A null date leaves
            // the text empty.
            myProfileJoinedAt.text = state.joinedAt?.let {
                val joined = it.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
                getString(CoreR.string.on_galmelia_from, DateTimeFormatter.ofPattern("MMMM yyyy").format(joined))
            }.orEmpty()
            isProIcon.setVisibilityBoolean(state.isPro)
            userRanking.rankingValue.text = state.rank.toString()
            userRanking.yourScore.text = getString(TranslationsR.string.your_score_points, state.score)
            // An expiry date is shown only when the user is PRO and a date exists. Otherwise,
            // including PRO with no date, the not-active text is shown.
            userProInfo.galmeliaProInfo.text = state.expirationTime?.takeIf { state.isPro }?.let {
                val until = it.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
                getString(TranslationsR.string.pro_valid_until, DateTimeFormatter.ofPattern("d MMMM yyyy").format(until))
            } ?: getString(TranslationsR.string.pro_not_active)
            // The listener is rebound on every render so it reads the latest isPro: PRO users see
            // their PRO screen, others the buy screen.
            userProInfo.showProInfo.onClick {
                if (state.isPro) navigator.openSeeProScreen(AppNavigationRequest(this@MyProfileActivity))
                else navigator.openProScreen(AppNavigationRequest(this@MyProfileActivity))
            }
        }
    }

    private fun renderNotifications(state: MyProfileViewState, adapter: DifferentialPagedAdapter<Notification>) {
        with(viewBinding) {
            notificationListProgress.setVisibilityBoolean(state.isLoading)
            notificationErrorList.root.setVisibilityBoolean(state.showError)
            // Null items keep the list shown before; an empty list replaces it.
            state.items?.let { adapter.submitList(it) }
            // The no-notifications text shows only after a successful load with no items.
            noNotificationsText.setVisibilityBoolean(state.showSuccess && state.items.isNullOrEmpty())
        }
    }

    private fun onViewEffect(effect: MyProfileViewEvent) {
        when (effect) {
            // OnSignedOut leaves the screen.
            MyProfileViewEvent.OnSignedOut -> finish()
            is MyProfileViewEvent.OnCommentClick ->
                effect.routeId?.let { routeDetailNavigator.startOnlineDetail(this, it) }
                    ?: toast(getString(CoreR.string.route_not_exists))
        }
    }

    override fun onDestroy() {
        // Cleared before super so the model is released while the activity still exists.
        followedUsersModel.clear()
        super.onDestroy()
    }
}
