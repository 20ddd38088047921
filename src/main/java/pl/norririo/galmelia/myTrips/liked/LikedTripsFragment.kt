/*
 * Shows the user's liked routes in a list driven by a view model shared with the host activity.
 * The parent activity's query is passed to the view model, and the fragment collects the view
 * model's view-state and prompt flows while its view lifecycle is at least STARTED. Each state is
 * rendered by showing or hiding the loading, error, sign-in, empty and list views. User actions
 * such as sign-in, refresh, retry, swipe and closing the info prompt go back to the view model or
 * the navigators. All wiring happens in onViewStateRestored, so it runs again every time the view
 * is recreated.
 */
package pl.norririo.galmelia.myTrips.liked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton
import com.github.leandroborgesferreira.loadingbutton.presentation.State
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.view.ScrollToTopObserver
import pl.norririo.galmelia.myTrips.RoutesAdapter
import pl.norririo.galmelia.myTrips.databinding.FragmentLikedTripsBinding
import pl.norririo.galmelia.myTrips.query.MyRoutesPort
import pl.norririo.galmelia.trips.TripViewState
import pl.norririo.galmelia.trips.homeTrips.liked.LikedTripsViewModel

class LikedTripsFragment : Fragment() {
    private val viewBinding: FragmentLikedTripsBinding by lazyFragment { FragmentLikedTripsBinding.inflate(layoutInflater) }

    private val myRoutesPort: MyRoutesPort by ParentActivityDelegate()

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so its state outlives
     * this fragment's view.
     */
    private val viewModel: LikedTripsViewModel by sharedViewModel()
    private val navigator: InAppNavigator by inject()
    private val routeDetailNavigator: RouteDetailNavigator by inject()
    private val eventsLogger: EventsLogger by inject()

    private val scrollToTopObserver = ScrollToTopObserver()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view comes from the lazily created binding rather than the passed inflater and
        // container.
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        log(eventsLogger)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The click callback ignores a null header; otherwise it opens the online detail screen
        // for that route's id.
        val adapter = RoutesAdapter {
            it?.let { header ->
                routeDetailNavigator.startOnlineDetail(
                    requireActivity(),
                    header.routeType.loadGalmeliaRouteId()
                )
            }
        }
        // flowWithLifecycle stops collecting when the view drops below STARTED and restarts it on
        // return, so updates never touch a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showPromptEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    viewBinding.likesInfoLayout.setVisibilityBoolean(it)
                }
        }
        viewBinding.likedList.layoutManager = LinearLayoutManager(context)
        viewBinding.likedList.adapter = adapter

        // Every new query from the parent activity is forwarded, so the view model can reload the
        // liked list for it.
        myRoutesPort.queryDataProvider().observeSkipNull(viewLifecycleOwner) {
            viewModel.onQueryChanged(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { renderView(it, adapter) }
        }
        viewBinding.signInLayout.signInButton.onClick {
            navigator.openSignInScreen(AppNavigationRequest(requireActivity()))
        }
        viewBinding.refresh.onClick {
            viewBinding.refresh.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
            )
            viewModel.retry()
        }
        // This button is found by id, not through the binding; if it is absent, the safe call
        // skips the listener.
        view?.findViewById<View>(R.id.try_again_button)?.onClick {
            viewModel.retry()
        }
        viewBinding.swipeToRefresh.setOnRefreshListener {
            // Swipe-to-refresh reloads with the parent's current query, turning a null value into
            // an empty string.
            viewModel.loadData(myRoutesPort.queryDataProvider().value.orEmpty())
        }
        viewBinding.closeLikesInfo.onClick {
            viewModel.onPromptClosed()
        }
    }

    override fun onDestroyView() {
        // The retry button is disposed before the view is destroyed. Any throwable from the lookup
        // or dispose is swallowed, and super.onDestroyView still runs exactly once on both paths.
        try {
            val disposedButton =
                view?.findViewById<View>(R.id.try_again_button) as? CircularProgressButton
            disposedButton?.dispose()
        } catch (e: Throwable) {
            super.onDestroyView()
            return
        }
        super.onDestroyView()
    }

    /**
     * Applies one TripViewState to the screen; every flag is set on each call, so the result
     * depends only on the latest state.
     */
    private fun renderView(viewState: TripViewState, adapter: RoutesAdapter) {
        if (viewState.isLoading) {
            // The empty placeholder is hidden while loading so it never shows together with the
            // progress indicator.
            viewBinding.emptyLiked.root.hideView()
            viewBinding.likedTripsProgress.showView()
        } else {
            viewBinding.likedTripsProgress.hideView()
        }

        val circularProgressButton =
            view?.findViewById<View>(R.id.try_again_button) as? CircularProgressButton

        if (viewState.isReloading) {
            circularProgressButton?.startAnimation()
        } else {
            // The animation is reverted only once the button has been drawn; a BEFORE_DRAW or
            // missing button is left alone. The swipe indicator is cleared whenever no reload is
            // running.
            if (circularProgressButton?.state != State.BEFORE_DRAW && circularProgressButton != null) {
                circularProgressButton.revertAnimation()
            }
            viewBinding.swipeToRefresh.isRefreshing = false
        }

        if (viewState.showNoInternetError) viewBinding.noInternetConnection.showView()
        else viewBinding.noInternetConnection.hideView()

        if (viewState.isUserSignIn) {
            viewBinding.signInLayout.root.hideView()
        } else viewBinding.signInLayout.root.showView()

        if (viewState.showLoadingError) viewBinding.refreshLayout.showView()
        else viewBinding.refreshLayout.hideView()

        // A null list leaves the list and the empty view as they were. A list is saved and
        // submitted only when neither loading nor reloading, and the scroll check runs after the
        // adapter has applied it.
        viewState.list?.let { list ->
            if (!viewState.isLoading && !viewState.isReloading) {
                viewModel.updateSavedRoutesDatabase(list)
                adapter.submitList(list) {
                    scrollToTopObserver.scrollToTopIfNecessary(list, viewBinding.likedList)
                }
            }
            // For example, an empty list with isLoading false shows the placeholder, while the
            // same list during loading keeps it hidden.
            if (list.isEmpty() and !viewState.isLoading)
                viewBinding.emptyLiked.root.showView()
            else viewBinding.emptyLiked.root.hideView()

        }
    }
}
