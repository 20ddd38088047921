/*
 * Shows a list of routes from a view model shared with the host activity, plus layouts for
 * progress, errors, sign-in and an empty list. The parent activity's port supplies a query that is
 * passed to the view model. The view model's view state flow is collected only while the view
 * lifecycle is started, and renderViewState applies each state to the views and the adapter. Route
 * clicks open the route's online detail, while refresh, try-again and swipe-to-refresh all go back
 * to the view model. All wiring happens in onViewStateRestored, after the view exists.
 */
package pl.norririo.galmelia.myTrips.myTrips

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
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.view.ScrollToTopObserver
import pl.norririo.galmelia.myTrips.RoutesAdapter
import pl.norririo.galmelia.myTrips.databinding.FragmentMyTripsBinding
import pl.norririo.galmelia.myTrips.query.MyRoutesPort
import pl.norririo.galmelia.trips.TripViewState

class MyGalmeliaRoutesFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentMyTripsBinding.inflate(layoutInflater) }

    /**
     * Taken from the parent activity; its query data drives what the view model loads.
     */
    private val myRoutesPort: MyRoutesPort by ParentActivityDelegate()

    /**
     * Koin's sharedViewModel scopes this to the activity, so other fragments of that activity see
     * the same state.
     */
    private val viewModel: MyTripsViewModel by sharedViewModel()

    private val routeDetailNavigator: RouteDetailNavigator by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val inAppNavigator: InAppNavigator by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val eventsLogger: EventsLogger by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Kept across renders so it can decide after each list submission whether to scroll the list
     * back to the top.
     */
    private val scrollToTopObserver = ScrollToTopObserver()

    /**
     * Returns the lazily inflated binding root, the same binding that every later viewBinding
     * access uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        log(eventsLogger)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The click callback may pass null, which is ignored; otherwise the route's id from
        // loadGalmeliaRouteId opens its online detail.
        val adapter = RoutesAdapter {
            it?.let { routeHeader ->
                routeDetailNavigator.startOnlineDetail(requireActivity(), routeHeader.routeType.loadGalmeliaRouteId())
            }
        }
        with(viewBinding) {
            myTripsList.layoutManager = LinearLayoutManager(context)
            myTripsList.adapter = adapter
        }

        // Null query values never reach the view model, and the observer is tied to the view
        // lifecycle.
        myRoutesPort.queryDataProvider().observeSkipNull(viewLifecycleOwner) { query -> viewModel.onQueryChanged(query) }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and restarts on the next start, so
            // rendering never touches a stopped view.
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                renderViewState(it, adapter)
            }
        }

        viewBinding.signInLayout.signInButton.onClick {
            inAppNavigator.openSignInScreen(AppNavigationRequest(requireActivity()))
        }

        viewBinding.refresh.onClick {
            viewBinding.refresh.startAnimation(
                AnimationUtils.loadAnimation(
                    context, R.anim.rotate_anim
                )
            )
            viewModel.retry()
        }

        // Looked up by id rather than through the binding; if the view has no such button, no
        // listener is set.
        view?.findViewById<View>(R.id.try_again_button)?.onClick {
            viewModel.retry()
        }

        viewBinding.swipeToRefresh.setOnRefreshListener {
            // Reloads with the port's current query, falling back to an empty string when it has
            // none yet.
            viewModel.loadData(myRoutesPort.queryDataProvider().value ?: "")
        }
    }

    override fun onDestroyView() {
        // Disposal failures are swallowed so teardown still reaches super.onDestroyView.
        runCatching {
            (view?.findViewById<View>(R.id.try_again_button) as? CircularProgressButton)?.dispose()
        }
        super.onDestroyView()
    }

    /**
     * Every flag sets its view both ways, so each call applies the whole state, whatever the
     * previous one showed.
     */
    internal fun renderViewState(viewState: TripViewState, adapter: RoutesAdapter) {
        if (viewState.isLoading) {
            // Hidden while loading so the empty layout never shows next to the progress bar.
            viewBinding.emptyMyTripsLayout.root.hideView()
            viewBinding.myTripsProgress.showView()
        } else {
            viewBinding.myTripsProgress.hideView()
        }

        val button = (view?.findViewById<View>(R.id.try_again_button) as? CircularProgressButton)

        if (viewState.isReloading) {
            button?.startAnimation()
        } else {
            // Reverts only a button that has left BEFORE_DRAW; the swipe spinner is cleared on
            // every state that is not reloading.
            if (button?.state != State.BEFORE_DRAW) {
                button?.revertAnimation()
            }
            viewBinding.swipeToRefresh.isRefreshing = false
        }

        if (viewState.showNoInternetError) {
            viewBinding.noInternetConnection.showView()
        } else {
            viewBinding.noInternetConnection.hideView()
        }

        if (viewState.isUserSignIn) {
            viewBinding.signInLayout.root.hideView()
        } else {
            viewBinding.signInLayout.root.showView()
        }

        if (viewState.showLoadingError) {
            viewBinding.refreshLayout.showView()
        } else {
            viewBinding.refreshLayout.hideView()
        }

        // A null list leaves the adapter and empty layout as they were.
        viewState.list?.let { list ->
            if (viewState.isLoading.not() && viewState.isReloading.not()) {
                viewModel.updateSavedRoutesDatabase(list)
                adapter.submitList(list) {
                    scrollToTopObserver.scrollToTopIfNecessary(list, viewBinding.myTripsList)
                }
            }
            // With isReloading true, isLoading false and an empty list, the empty layout shows
            // even though the adapter was not updated.
            if (list.isEmpty() && viewState.isLoading.not()) {
                viewBinding.emptyMyTripsLayout.root.showView()
            } else {
                viewBinding.emptyMyTripsLayout.root.hideView()
            }
        }
    }
}
