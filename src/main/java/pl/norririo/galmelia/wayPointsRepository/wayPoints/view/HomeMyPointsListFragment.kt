/*
 * Shows the signed-in user's saved map points on the home screen as a horizontal list that snaps
 * to items. It is driven by a view model shared with the host activity. When the view state is
 * restored, it starts collecting view states, asks the model to load, and wires up the list and
 * click handlers. Each rendered state either hides the whole fragment view or switches between the
 * progress, error and list views. Row clicks and "more" clicks log an event and open the user map,
 * either focused on one point's id or on the points screen.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.openMyPointsScreen
import pl.norririo.galmelia.coreAndroid.view.GalmeliaSnapHelper
import pl.norririo.galmelia.myMap.bundle.putMyMapPointId
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.wayPointsRepository.databinding.FragmentGalmeliaHomePointsBinding

class HomeMyPointsListFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentGalmeliaHomePointsBinding.inflate(layoutInflater) }

    private val viewModel by sharedViewModel<HomeMyPointsViewModel>()

    private val navigator: InAppNavigator by inject()
    private val eventsLogger: EventsLogger by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Collection runs only while the view lifecycle is at least STARTED and is cancelled with
        // the view, so states are never rendered into a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { renderView(it) }
        }

        // The collector is launched before this call, and load runs again each time the view is
        // recreated.
        viewModel.load()

        viewBinding.homePointsList.initialize(
            manager = HomeMyPointsViewHolderManager(),
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
            diffCallback = HomeMyMapPointItemCallback()
        )
        GalmeliaSnapHelper().attachToRecyclerView(viewBinding.homePointsList)
        viewBinding.homePointsList.onRowClickedListener { view ->
            eventsLogger.logEvent("Klik w detal mojego miejsca")
            // The clicked row's point id is put into the intent extras so the map opens on that
            // point.
            navigator.openUserMap(
                request = AppNavigationRequest(
                    caller = requireActivity(),
                    putIntentExtras = { it.putExtras(Bundle().putMyMapPointId(view.point.id)) },
                    finishAfter = false
                )
            )
        }

        viewBinding.homePointsMoreText.onClick {
            eventsLogger.logEvent("Klik więcej miejsc w moje miejsca")
            navigator.openUserMap(
                request = AppNavigationRequest(
                    caller = requireActivity(),
                    putIntentExtras = { it.putExtras(Bundle().openMyPointsScreen()) },
                    finishAfter = false
                )
            )
        }

        viewBinding.homePointsErrorView.onClick {
            viewModel.retry()
        }
    }

    /**
     * Precedence is signed-out, then loading, then an error that needs both showError and a
     * non-null failure, then success. If no branch matches, nothing is touched and the views keep
     * their last state.
     */
    private fun renderView(viewState: HomeMyPointsViewState) {
        if (viewState.isSignedIn.not()) {
            hideMyPointsLayout()
        } else {
            if (viewState.isLoading) {
                showLoading()
            } else {
                val error = viewState.requestFailure
                if (viewState.showError && error != null) {
                    showError(error)
                } else if (viewState.showSuccess) {
                    showSuccess(viewState.points)
                }
            }
        }
    }

    private fun hideMyPointsLayout() {
        // Hides the fragment's entire root, not just the list; a later loading, error or success
        // render shows it again.
        view?.hideView()
    }

    private fun showLoading() {
        view?.showView()
        viewBinding.homePointsProgressView.showView()
        viewBinding.homePointsErrorView.hideView()
    }

    private fun showError(requestFailure: RequestFailure) {
        view?.showView()
        viewBinding.homePointsProgressView.hideView()
        viewBinding.homePointsErrorView.showView()

        // Only the noInternetConnection flag picks the message; every other failure gets the
        // generic one.
        if (requestFailure.noInternetConnection) {
            viewBinding.homePointsErrorView.renderNoInternetError()
        } else {
            viewBinding.homePointsErrorView.renderUnknownError()
        }
    }

    private fun showSuccess(points: List<MyMapPoint>) {
        view?.showView()
        viewBinding.homePointsProgressView.hideView()
        viewBinding.homePointsErrorView.hideView()

        // An empty result hides the whole root, like the signed-out case, so no empty placeholder
        // appears.
        if (points.isNotEmpty()) {
            view?.showView()
        } else {
            view?.hideView()
        }

        // Each point is wrapped in a row model, and the diff callback set in initialize decides
        // which rows are redrawn.
        viewBinding.homePointsList.submitList(points.map(::HomeMyMapPointView).toMutableList())
    }
}
