/*
 * Shows a user's profile header with a follow or unfollow button above a searchable, paged list of
 * that user's routes. onCreate wires insets, the route adapter and three lifecycle-bound
 * collectors. The profile model's state flow drives the header, its event flow drives snackbars
 * and sign-in navigation, and the view model's trip state drives the list, empty and error views.
 * The user id and login are read from the intent extras: the id feeds profile loading and follow
 * actions, and the login feeds trip loading. Both retry buttons reload the profile and retry the
 * trips together, and search text from the options menu reaches the view model as a query.
 */
package pl.norririo.galmelia.userProfile

import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.github.leandroborgesferreira.loadingbutton.presentation.State
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.evanesceView
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.coreAndroid.extensions.id
import pl.norririo.galmelia.coreAndroid.extensions.showSnackBar
import pl.norririo.galmelia.coreAndroid.extensions.userLogin
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.screen.DrawerBottomBarActivity
import pl.norririo.galmelia.coreAndroid.ui.SearchViewDecorator
import pl.norririo.galmelia.myTrips.RoutesAdapter
import pl.norririo.galmelia.profile.UserId
import pl.norririo.galmelia.profile.UserProfileDetail
import pl.norririo.galmelia.profile.viewModel.UserProfileViewEvent
import pl.norririo.galmelia.profile.viewModel.UserProfileViewState
import pl.norririo.galmelia.trips.TripViewState
import pl.norririo.galmelia.userProfile.databinding.ActivityUserProfileBinding
import pl.norririo.library.translationsLibrary.R as TranslationsR
import pl.norririo.library.treespotTranslationsLibrary.R as treespotTranslationsLibR
import pl.norririo.galmelia.coreAndroid.R as CoreR

class UserProfileActivity : DrawerBottomBarActivity(), InsetsProvider {

    private lateinit var viewBinding: ActivityUserProfileBinding

    /**
     * Assigns the lateinit field before returning it, so any use of viewBinding before this runs
     * throws.
     */
    override fun inflateViewBinding(): ViewBinding {
        viewBinding = ActivityUserProfileBinding.inflate(layoutInflater)
        return viewBinding
    }

    override val galmeliaBottomAppBarId: Int = R.id.user_profile_bottom_bar

    override val drawerId: Int = R.id.user_profile_root_drawer
    private val routeDetailNavigator by inject<RouteDetailNavigator>()

    /**
     * Exposed through InsetsProvider; it is attached to the drawer and its navigation root in
     * onCreate.
     */
    override val insetsLiveData = UserProfileInsets()

    private val viewModel by viewModel<AndroidUserProfileViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.userProfileRootDrawer.findViewById<ViewGroup>(CoreR.id.navigation_drawer_root)
            .let {
                insetsLiveData.listenForInsets(viewBinding.userProfileRootDrawer, it)
            }


        // The bottom bar height becomes the toolbar dimension plus the bottom system inset, so a
        // 168px toolbar with a 126px inset gives 294px. The follow button keeps 12dp plus the
        // right inset from the edge. The insets are returned unchanged.
        viewBinding.userProfileRootView.setOnApplyWindowInsetsListener { _, insets ->

            viewBinding.userProfileBottomBar.apply {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    height =
                        resources.getDimension(CoreR.dimen.bottomToolbarHeight).toInt() +
                                insets.systemWindowInsetBottom
                }
            }

            viewBinding.userProfileFollow.apply {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = insets.systemWindowInsetRight + this@UserProfileActivity.dip(12)
                }
            }


            insets
        }

        // Null routes are ignored on click; otherwise the online route detail opens with the id
        // taken from the route's type.
        val adapter = RoutesAdapter { galmeliaRoute ->
            galmeliaRoute?.let {
                routeDetailNavigator.startOnlineDetail(this, it.routeType.loadGalmeliaRouteId())
            }
        }

        viewBinding.tripList.layoutManager = LinearLayoutManager(this)
        viewBinding.tripList.adapter = adapter

        // flowWithLifecycle stops each collector when the lifecycle drops below STARTED and
        // restarts it on return, so no view is touched while the screen is stopped.
        lifecycleScope.launch {
            viewModel.model.stateFlow.flowWithLifecycle(lifecycle)
                .collect { viewState ->
                    renderView(viewState)
                }
        }
        lifecycleScope.launch {
            viewModel.model.eventFlow.flowWithLifecycle(lifecycle)
                .collect { viewState ->
                    renderViewEvent(viewState)
                }
        }
        lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(lifecycle)
                .collect { renderList(it, adapter) }
        }

        // The id stays null when the extra is missing, and the login falls back to an empty
        // string; both values are still passed on to load.
        val id = intent.extras?.id?.let { UserId(it) }
        val userLogin = intent.extras?.userLogin ?: ""
        viewModel.model.load(id)
        viewModel.loadTrips(userLogin, "")

        // Both retry buttons run the same pair of calls, so one tap refreshes the profile header
        // and the trip list.
        viewBinding.userProfileNoInternetConnection.tryAgainButton.onClick {
            viewModel.model.load(id)
            viewModel.retry()
        }
        viewBinding.userProfileErrorView.tryAgainButton.onClick {
            viewModel.model.load(id)
            viewModel.retry()
        }
    }

    /**
     * Returning true makes the inflated search menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        turnSearchOn(menu)
        return true
    }

    private fun turnSearchOn(menu: Menu) {

        menuInflater.inflate(CoreR.menu.search_list_menu, menu)

        val searchView =
            menu.findItem(CoreR.id.menu_search).actionView as SearchView
        SearchViewDecorator.prepareSearchView(searchView)

        setupSearchViewListeners(searchView)

        // While the search field has focus the bottom bar stops hiding on scroll, and it resumes
        // when focus leaves.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            viewBinding.userProfileBottomBar.setHideOnScroll(!hasFocus)
        }
    }

    private fun setupSearchViewListeners(searchView: SearchView) {
        searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Every text change, including clearing the field, is sent as a query; a null text is
            // skipped. Returning false keeps SearchView's default handling.
            override fun onQueryTextChange(newText: String?) = false.also {
                newText?.let { viewModel.query(it) }
            }

            // Submitting does nothing extra, because filtering already follows each keystroke.
            override fun onQueryTextSubmit(query: String?) = false
        })
    }

    private fun renderViewEvent(viewEvent: UserProfileViewEvent) {
        when (viewEvent) {
            UserProfileViewEvent.FollowFailure ->
                showSnackBar(
                    viewBinding.root,
                    TranslationsR.string.error_occurred
                )
            UserProfileViewEvent.FollowSuccessful ->
                showSnackBar(viewBinding.root, CoreR.string.msg_following_user_start)
            UserProfileViewEvent.NotSignedIn ->
                navigator.openSignInScreen(AppNavigationRequest(this))
            UserProfileViewEvent.UnfollowFailure ->
                showSnackBar(
                    viewBinding.root,
                    TranslationsR.string.error_occurred
                )
            UserProfileViewEvent.UnfollowSuccessful ->
                showSnackBar(viewBinding.root, CoreR.string.msg_following_user_stop)
        }
    }

    /**
     * Loading wins over error and error over success. An error needs a non-null httpError and
     * success a non-null detail; when no branch matches, the views keep their previous state.
     */
    private fun renderView(viewState: UserProfileViewState) {
        when {
            viewState.isLoading -> showLoading(viewState.userProfileDetail)
            viewState.showError && viewState.httpError != null ->
                showError(viewState.httpError!!)
            viewState.showSuccess && viewState.userProfileDetail != null ->
                showUserProfile(viewState.userProfileDetail!!)
        }
    }

    /**
     * When a profile from an earlier state is present, its header fields stay visible during the
     * reload; otherwise they are hidden and the image is evanesced.
     */
    private fun showLoading(userProfile: UserProfileDetail?) {

        viewBinding.userProfileProgress.showView()
        viewBinding.userProfileError.hideView()
        viewBinding.userProfileFollow.hideView()

        userProfile?.let {
            viewBinding.userProfileImage.showView()
            viewBinding.userProfileName.showView()
            viewBinding.userProfilePoints.showView()
            viewBinding.userProfileJoinedAt.showView()
            viewBinding.isProIcon.setVisibilityBoolean(userProfile.isPro)

        } ?: run {
            viewBinding.userProfileImage.evanesceView()
            viewBinding.userProfileName.hideView()
            viewBinding.userProfilePoints.hideView()
            viewBinding.userProfileJoinedAt.hideView()
            viewBinding.isProIcon.hideView()
        }
    }

    /**
     * Only the image stays visible; the error text is set to "-" and the follow button and pro
     * icon are hidden.
     */
    private fun showError(httpError: HttpError) {
        viewBinding.userProfileProgress.hideView()
        viewBinding.userProfileImage.showView()
        viewBinding.userProfileName.hideView()
        viewBinding.userProfilePoints.hideView()
        viewBinding.userProfileJoinedAt.hideView()

        viewBinding.userProfileError.showView()
        viewBinding.userProfileError.text = "-"
        viewBinding.userProfileFollow.hideView()
        viewBinding.isProIcon.hideView()
    }

    private fun showUserProfile(profile: UserProfileDetail) {
        viewBinding.userProfileProgress.hideView()
        viewBinding.userProfileImage.showView()

        profile.avatarUrl.loadInto(viewBinding.userProfileImage)

        viewBinding.userProfileName.showView()
        // A non-empty name is shown with the login beneath it; otherwise displayName fills the
        // name field and the login is hidden.
        if (profile.name.isNotEmpty()) {
            viewBinding.userProfileName.text = profile.name
            viewBinding.userProfileLogin.showView()
            viewBinding.userProfileLogin.text = profile.login
        } else {
            viewBinding.userProfileLogin.hideView()
            viewBinding.userProfileName.text = profile.displayName
        }
        viewBinding.userProfilePoints.showView()
        viewBinding.isProIcon.setVisibilityBoolean(profile.isPro)

        // Makes the final visibility choice for the points view just shown above: with totalRoutes
        // of 7 the text becomes the translated routes label followed by ": 7", and with null the
        // view is hidden.
        if (profile.totalRoutes != null) {
            viewBinding.userProfilePoints.showView()
            viewBinding.userProfilePoints.text =
                getString(treespotTranslationsLibR.string.routes) + ": ${profile.totalRoutes}"
        } else {
            viewBinding.userProfilePoints.hideView()
        }

        viewBinding.userProfileError.hideView()
        viewBinding.userProfileJoinedAt.showView()

        // Converts the join instant to the device's current time zone, then formats it as a full
        // month name and a four-digit year in the default locale.
        val localDateTime = profile.joinedAt.toLocalDateTime(TimeZone.currentSystemDefault())
            .toJavaLocalDateTime()
        val formatter = DateTimeFormatter.ofPattern("MMMM yyyy")

        viewBinding.userProfileJoinedAt.text =
            getString(CoreR.string.on_galmelia_from, formatter.format(localDateTime))

        viewBinding.userProfileFollow.showView()
        // The label and click action follow isFollowed, and the listener is replaced on every
        // render. The click reads the id from the intent again and does nothing when it is absent.
        if (profile.isFollowed) {
            viewBinding.userProfileFollow.setText(CoreR.string.unfollow)
            viewBinding.userProfileFollow.onClick {
                intent.extras?.id?.let { id -> viewModel.model.unfollowUser(UserId(id)) }
            }
        } else {
            viewBinding.userProfileFollow.setText(CoreR.string.follow)
            viewBinding.userProfileFollow.onClick {
                intent.extras?.id?.let { id -> viewModel.model.followUser(UserId(id)) }
            }
        }
    }

    /**
     * Renders the trip part of the screen from one TripViewState and hands the paged list to the
     * adapter passed in from onCreate.
     */
    fun renderList(
        viewState: TripViewState,
        adapter: RoutesAdapter
    ) {
        // Hides the empty-state layout as soon as any load starts, so it never shows over a
        // progress indicator.
        if (viewState.isLoading ||viewState.isReloading) {
            viewBinding.userProfileEmptyLayout.hideView()
        }

        // During a reload both retry buttons animate. Afterwards, the buttons that were animated
        // are reverted (those whose state is no longer BEFORE_DRAW), and the trips progress
        // follows isLoading.
        if (viewState.isReloading) {
            viewBinding.userProfileNoInternetConnection.tryAgainButton.startAnimation()
            viewBinding.userProfileErrorView.tryAgainButton.startAnimation()
        } else {
            viewBinding.userProfileTripsProgress.setVisibilityBoolean(viewState.isLoading)
            if (viewBinding.userProfileNoInternetConnection.tryAgainButton.state != State.BEFORE_DRAW)
                viewBinding.userProfileNoInternetConnection.tryAgainButton.revertAnimation()
            if (viewBinding.userProfileErrorView.tryAgainButton.state != State.BEFORE_DRAW)
                viewBinding.userProfileErrorView.tryAgainButton.revertAnimation()
        }

        if (viewState.showNoInternetError) {
            viewBinding.userProfileNoInternetConnection.showView()
        } else {
            viewBinding.userProfileNoInternetConnection.hideView()
        }

        if (viewState.showLoadingError) {
            viewBinding.userProfileErrorView.showView()
        } else {
            viewBinding.userProfileErrorView.hideView()
        }

        // The empty layout appears only for an empty list with no loading, reloading or error flag
        // set. The list is always submitted, but trip-list visibility, based on loadedCount being
        // above zero, changes only once loading and reloading are both over.
        viewState.list?.let { pagedList ->
            if (pagedList.isEmpty() &&
                !viewState.run { isLoading || isReloading || showNoInternetError || showLoadingError }
            ) {
                viewBinding.userProfileEmptyLayout.showView()
            } else {
                viewBinding.userProfileEmptyLayout.hideView()
            }

            adapter.submitList(pagedList)

            if (!viewState.isLoading && !viewState.isReloading)
                viewBinding.tripList.setVisibilityBoolean(pagedList.loadedCount > 0)
        }

    }
}
