/*
 * Shows the signed-in user's liked trips as a horizontal, snapping carousel with a progress view,
 * an error view with retry and a link to the full liked list. All view wiring happens in
 * onViewStateRestored: it builds the adapter, attaches click handlers, starts collecting the
 * activity-scoped view model's state, then requests a load. Each emitted TripViewState passes
 * through renderViewState, which toggles visibility and, once a list has settled, saves it to the
 * database and submits it to the adapter. onDestroyView tries to dispose the retry button before
 * the view goes away.
 */
package pl.norririo.galmelia.trips.homeTrips.liked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.compoundClick
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.model.MyRouteType
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.view.ScrollToTopObserver
import pl.norririo.galmelia.coreAndroid.view.GalmeliaSnapHelper
import pl.norririo.galmelia.trips.TripViewState
import pl.norririo.galmelia.trips.databinding.FragmentGalmeliaHomeLikedTripsBinding

class HomeLikedTripsFragment : Fragment() {
    private val viewBinding by lazyFragment { FragmentGalmeliaHomeLikedTripsBinding.inflate(layoutInflater) }

    /**
     * Scoped to the hosting activity, so the view model and its state outlive this fragment's view
     * and are shared with anything else using the same owner.
     */
    private val viewModel by sharedViewModel<CachedLikedTripsViewModel>(owner = { requireActivity() })

    private val routeDetailNavigator by inject<RouteDetailNavigator>()
    private val inAppNavigator by inject<InAppNavigator>()
    private val eventsLogger by inject<EventsLogger>()

    private val scrollToTopObserver = ScrollToTopObserver()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A null header is ignored; a non-null one logs an event and opens the online detail
        // screen for the id loaded from the header's route type.
        val adapter = LikedTripsAdapter { header ->
            header?.let {
                eventsLogger.logEvent("Klik detal polubione")
                routeDetailNavigator.startOnlineDetail(requireActivity(), it.routeType.loadGalmeliaRouteId())
            }
        }

        viewBinding.likedTripList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        viewBinding.likedTripList.adapter = adapter
        GalmeliaSnapHelper().attachToRecyclerView(viewBinding.likedTripList)

        compoundClick(viewBinding.homeTripMoreText) {
            eventsLogger.logEvent("Klik więcej tras polubione")
            inAppNavigator.openMyTrips(AppNavigationRequest(requireActivity()), MyRouteType.Liked)
        }

        // Retry repeats the same load request made when the view is set up.
        viewBinding.likedTripErrorView.onClick { viewModel.loadData("") }

        // flowWithLifecycle stops collecting when the view drops below STARTED and restarts it
        // later, so no rendering happens while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { viewState ->
                renderViewState(viewState, adapter)
            }
        }

        viewModel.loadData("")
    }

    override fun onDestroyView() {
        // The lookup may find nothing or a view of another type; the safe cast then skips dispose.
        try {
            (view?.findViewById<View>(R.id.try_again_button) as? CircularProgressButton)?.dispose()
        } catch (e: Throwable) {
            // Disposing the button is best effort; failures are ignored.
        }
        super.onDestroyView()
    }

    private fun renderViewState(viewState: TripViewState, adapter: LikedTripsAdapter) {
        if (viewState.isLoading) {
            viewBinding.likedTripProgressView.showView()
        } else {
            viewBinding.likedTripProgressView.hideView()
        }

        if (viewState.showLoadingError || viewState.showNoInternetError) {
            viewBinding.likedTripErrorView.showView()

            // When both error flags are set, the no-internet message wins.
            if (viewState.showNoInternetError) {
                viewBinding.likedTripErrorView.renderNoInternetError()
            } else {
                viewBinding.likedTripErrorView.renderUnknownError()
            }

        } else {
            viewBinding.likedTripErrorView.hideView()
        }

        // The list block below runs afterwards and can change this visibility again whenever a
        // list is present.
        if (viewState.isUserSignIn.not()) {
            viewBinding.likedTripsLayout.hideView()
        } else {
            viewBinding.likedTripsLayout.showView()
        }

        viewState.list?.let { list ->
            if (viewState.isLoading.not() && viewState.isReloading.not()) {
                viewModel.updateSavedRoutesDatabase(list)

                // The scroll check runs in the commit callback, after the diff has been applied to
                // the RecyclerView.
                adapter.submitList(list) {
                    viewBinding.likedTripList.run { scrollToTopObserver.scrollToTopIfNecessary(list, this) }
                }
            }

            // The section is hidden only for an empty list with no loading and no error; for
            // example, an empty list with a no-internet error stays visible so the error view can
            // be seen.
            if (list.isEmpty() && viewState.isLoading.not() && viewState.showNoInternetError.not() && viewState.showLoadingError.not()) {
                viewBinding.likedTripsLayout.hideView()
            } else {
                viewBinding.likedTripsLayout.showView()
            }
        }
    }
}
