/*
 * Shows a horizontal list of suggested route headers from an activity-scoped view model and
 * switches between loading, error, empty and success layouts. A subclass supplies the root layout
 * through inflateViewBinding, and onCreateView binds the shared base views inside it. When view
 * state is restored, the fragment starts collecting the view model's state flow, asks it to load,
 * then sets up the adapter and the "more" button. Each emitted state toggles view visibility and
 * submits its rows to the adapter. Tapping a row opens the route detail, and the "more" button
 * opens the user map, adding a radius filter when a saved location exists.
 */
package pl.norririo.galmelia.trips.homeTrips.suggested

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.coroutineLocation.provider.getLastSavedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter
import pl.norririo.library.viewUtilsLibrary.compoundClick
import pl.norririo.library.viewUtilsLibrary.evanesceView
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.coreAndroid.benchmark.StartupBenchmark
import pl.norririo.galmelia.coreAndroid.view.GalmeliaSnapHelper
import pl.norririo.galmelia.trips.databinding.FragmentGalmeliaBaseTripsBinding
import pl.norririo.galmelia.trips.homeTrips.HomeTripListViewHolderManager
import pl.norririo.galmelia.trips.homeTrips.data.HomeTripsViewState
import pl.norririo.galmelia.trips.search.StartModifiers
import pl.norririo.galmelia.trips.search.result.RouteListRow
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsDomain.filter.RadiusFilter
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier

abstract class BaseTripsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; homeViewBinding asserts non-null, so
     * reading it while no view exists throws.
     */
    private var _homeViewBinding: FragmentGalmeliaBaseTripsBinding? = null
    private val homeViewBinding
        get() = _homeViewBinding!!
    protected val tripDetailNavigator: RouteDetailNavigator by inject()
    private val inAppNavigator: InAppNavigator by inject()
    private val eventsLogger: EventsLogger by inject()

    /**
     * Owned by the activity, so every fragment of the same activity that resolves this view model
     * gets the same instance and state; subclasses may override it.
     */
    protected open val homeTripsViewModel: HomeRouteHeadersViewModel by sharedViewModel(
        owner = { requireActivity() }
    )

    /**
     * Assigned in initializeList; renderViewState calls submitList on it, so it must be set before
     * the first state is rendered.
     */
    lateinit var routeAdapter: DifferentialListAdapter<RouteListRow>

    /**
     * The returned root is what the fragment shows and is also where the base binding looks up its
     * views.
     */
    abstract fun inflateViewBinding(): ViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = inflateViewBinding()
        // Binds the base layout's views inside the subclass's root, so that layout must contain
        // every view FragmentGalmeliaBaseTripsBinding requires; bind throws if one is missing.
        _homeViewBinding = FragmentGalmeliaBaseTripsBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _homeViewBinding = null
    }

    override fun onResume() {
        super.onResume()
        log(eventsLogger)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // flowWithLifecycle only collects while the view lifecycle is at least STARTED, which
        // comes after this method returns, so routeAdapter is already set when the first state
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            homeTripsViewModel.stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { state -> renderViewState(state) }
        }
        // Runs every time a new view is created, so load is requested again after each view
        // recreation.
        homeTripsViewModel.load()
        initializeList()
        initializeMoreButton(homeViewBinding.homeTripMoreText)
    }

    protected open fun initializeMoreButton(moreTextView: View) {
        eventsLogger.logEvent("Klik więcej tras")
        compoundClick(moreTextView) {
            // Only a successful saved location adds a filter; any other state opens the map with
            // no extras.
            when (val state = getLastSavedLocation()) {
                is LocationState.Success -> {
                    // Centres the radius filter on the last saved latitude and longitude.
                    val radiusModifier = RouteRequestModifier.UserPosition(
                        RadiusFilter(
                            20.0,
                            state.location.latitude,
                            state.location.longitude
                        )
                    )
                    // Wraps the single modifier and writes it into a fresh Bundle that the
                    // navigation request later copies into the intent.
                    val extras = StartModifiers(
                        listOf(radiusModifier)
                    ).toBundle(Bundle())
                    inAppNavigator.openUserMap(
                        AppNavigationRequest(
                            caller = requireActivity(),
                            putIntentExtras = { intent ->
                                intent.putExtras(extras)
                            }
                        )
                    )
                }

                else -> {
                    inAppNavigator.openUserMap(
                        AppNavigationRequest(caller = requireActivity())
                    )
                }
            }
        }
    }

    private fun renderViewState(state: HomeTripsViewState) {
        // Flags are checked in order, so success wins over loading and error when several are set;
        // if none is set, visibility is left as it was.
        when {
            state.showSuccess -> {
                if (state.routeRows.isEmpty()) {
                    renderEmpty()
                } else {
                    renderSuccess()
                }
            }

            state.showLoading -> renderLoading()
            state.showError -> renderError(state.noInternetError)
        }
        // Rows are submitted whatever branch ran; onNewTrips sees the same list the adapter
        // receives.
        val rows = state.routeRows.toMutableList()
        onNewTrips(rows)
        routeAdapter.submitList(rows)
    }

    private fun renderError(noInternetError: Boolean) {
        homeViewBinding.homeTripErrorView.showView()
        homeViewBinding.homeTripProgressView.hideView()
        homeViewBinding.homeTripList.hideView()
        homeViewBinding.homeTripMoreText.hideView()

        if (noInternetError) {
            homeViewBinding.homeTripErrorView.renderNoInternetError()
        } else {
            homeViewBinding.homeTripErrorView.renderUnknownError()
        }

        // The listener is set again on each error render, and a tap asks the view model to retry.
        homeViewBinding.homeTripErrorView.onClick {
            homeTripsViewModel.retry()
        }
    }

    private fun renderLoading() {
        homeViewBinding.homeTripErrorView.hideView()
        homeViewBinding.homeTripProgressView.showView()
        homeViewBinding.homeTripList.evanesceView()
        homeViewBinding.homeTripMoreText.hideView()
    }

    private fun renderSuccess() {
        // Called on every success render that has rows, not only the first.
        StartupBenchmark.onScreenReady()
        homeViewBinding.homeTripErrorView.hideView()
        homeViewBinding.homeTripProgressView.hideView()
        homeViewBinding.homeTripMoreText.showView()
        homeViewBinding.homeTripList.showView()
    }

    /**
     * No rows means every base view is hidden, the error view included.
     */
    private fun renderEmpty() {
        homeViewBinding.homeTripErrorView.hideView()
        homeViewBinding.homeTripProgressView.hideView()
        homeViewBinding.homeTripMoreText.hideView()
        homeViewBinding.homeTripList.hideView()
    }

    private fun initializeList() {
        routeAdapter = DifferentialListAdapter(
            HomeTripListViewHolderManager(),
            RouteListCallback()
        )
        homeViewBinding.homeTripList.adapter = routeAdapter
        // Horizontal and not reversed, so rows run left to right in list order.
        homeViewBinding.homeTripList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        GalmeliaSnapHelper().attachToRecyclerView(homeViewBinding.homeTripList)
        // Only the row's route header is passed on; the other callback arguments are ignored.
        routeAdapter.setOnViewClicked { _, _, row -> onRouteHeaderClicked(row.route) }
    }

    protected open fun onRouteHeaderClicked(header: RouteHeader) {
        eventsLogger.logEvent("Klik detal trasy")
        // The detail is opened by the id derived from the header's route type.
        tripDetailNavigator.startOnlineDetail(
            requireActivity(),
            header.routeType.loadGalmeliaRouteId()
        )
    }

    /**
     * No-op by default; subclasses override it to react to each new list before it is shown.
     */
    protected open fun onNewTrips(toMutableList: List<RouteListRow>) {}

}
