/*
 * Lists the users the signed-in user follows and lets each one be opened or unfollowed. onCreate
 * connects the list's callbacks to the navigator and the view model, then collects two flows while
 * the screen is visible. The state flow drives the progress, error, no-internet and empty layouts
 * and the list itself. The event flow shows a snackbar for each unfollow result. Loading starts at
 * the end of onCreate, again on swipe-to-refresh or try-again, and the model is cleared in
 * onDestroy.
 */
package pl.norririo.galmelia.myProfile

import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.coreAndroid.extensions.putUserLogin
import pl.norririo.galmelia.coreAndroid.extensions.showSnackBar
import pl.norririo.galmelia.coreAndroid.screen.DrawerBottomBarActivity
import pl.norririo.galmelia.myProfile.viewModel.FollowedProfilesViewEvent
import pl.norririo.galmelia.myProfile.viewModel.FollowedUsersViewModel
import pl.norririo.galmelia.userAccount.R
import pl.norririo.galmelia.userAccount.databinding.ActivityFollowedUsersBinding
import pl.norririo.library.translationsLibrary.R as TranslationsR

/** All the users the signed-in user follows; each opens its profile or is unfollowed here. */
class FollowedUsersActivity : DrawerBottomBarActivity() {

    /**
     * Assigned only inside inflateViewBinding, so that call must happen before the body of
     * onCreate uses the binding.
     */
    private lateinit var viewBinding: ActivityFollowedUsersBinding

    override fun inflateViewBinding(): ViewBinding =
        ActivityFollowedUsersBinding.inflate(layoutInflater).also { viewBinding = it }

    override val galmeliaBottomAppBarId: Int = R.id.followed_users_bottom_bar
    override val drawerId: Int = R.id.followed_users_drawer

    /**
     * Resolved lazily from Koin on first use.
     */
    private val model: FollowedUsersViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewBinding.followedUsers) {
            // A user click opens that user's profile, passing the user's id and login as intent
            // extras.
            onUserClick = { user ->
                navigator.openUserProfile(AppNavigationRequest(this@FollowedUsersActivity) {
                    it.putExtras(Bundle().putId(user.userId.asInt()).putUserLogin(user.login))
                })
            }
            // Unfollowing goes through the model. Its result comes back on eventFlow as a
            // snackbar.
            onUnfollowClick = { user -> model.unfollowProfile(user.userId) }
        }
        viewBinding.followedUsersEmptyLayout.emptyText.setText(TranslationsR.string.no_followed_users)
        // flowWithLifecycle collects only while the activity is at least started, and resumes with
        // the latest state.
        lifecycleScope.launch {
            model.stateFlow.flowWithLifecycle(lifecycle).collect { state ->
                viewBinding.swipeToRefresh.isRefreshing = false
                viewBinding.followedUsersProgress.setVisibilityBoolean(state.isLoading)
                // The generic error list shows for any error that is not a connection issue,
                // including one with no httpError. For example, showError with a null httpError
                // gives this layout.
                viewBinding.followedUsersErrorList.root.setVisibilityBoolean(state.showError && state.httpError?.isConnectionIssue() != true)
                // The no-internet layout shows only when the error is known to be a connection
                // issue. Together with the line above, exactly one error layout shows whenever
                // showError is set.
                viewBinding.followedUsersNoInternetConnection.root.setVisibilityBoolean(state.showError && state.httpError?.isConnectionIssue() == true)
                // The empty text shows only after a successful load that returned no profiles, so
                // it never appears while loading or after an error.
                viewBinding.followedUsersEmptyLayout.root.setVisibilityBoolean(state.showSuccess && state.profiles.isEmpty())
                viewBinding.followedUsers.submitUsers(state.profiles)
            }
        }
        lifecycleScope.launch {
            // Only the two unfollow results arrive here. Each one shows a snackbar on the root
            // view.
            model.eventFlow.flowWithLifecycle(lifecycle).collect { event ->
                when (event) {
                    FollowedProfilesViewEvent.UnfollowSuccessful -> showSnackBar(viewBinding.root, CoreR.string.msg_following_user_stop)
                    FollowedProfilesViewEvent.UnfollowFailure -> showSnackBar(viewBinding.root, TranslationsR.string.error_occurred)
                }
            }
        }
        // Both swipe-to-refresh and try-again call the same load as the first load below.
        viewBinding.swipeToRefresh.setOnRefreshListener { model.load() }
        viewBinding.followedUsersErrorList.notificationErrorListTryAgain.onClick { model.load() }
        // The first load is started after both collectors are launched.
        model.load()
    }

    /**
     * The model is cleared before the base class finishes destroying the activity.
     */
    override fun onDestroy() {
        model.clear()
        super.onDestroy()
    }
}
