/*
 * Shows the profile screen's planned routes as a horizontal list fed by the model's view-state
 * flow, and opens the map when a route or the "all" action is tapped. startListening first sets up
 * the adapter, layout and click handlers, then collects state while the lifecycle owner is at
 * least started. Every emitted state hides progress and error, shows the "more" text and replaces
 * the list.
 */
package pl.norririo.galmelia.userAccount.userProfile.plannedTripsModel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.myMap.bundle.putMyMapPlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.userAccount.databinding.ActivityMyProfileBinding

internal class PlannedRoutesWidget(
    private val context: FragmentActivity,
    private val viewBinding: ActivityMyProfileBinding,
    private val model: PlannedRoutesModel,
    private val inAppNavigator: InAppNavigator,
) {

    /**
     * Each call builds a new adapter and launches another collector, so one call per lifecycle
     * owner is expected.
     */
    fun startListening(lifecycleOwner: LifecycleOwner) {

        // A tap navigates only when the header is non-null, its route type is
        // LoadedFromRoutePlanner and its uuid is non-null; any other tap does nothing.
        val adapter = PlannedRoutesAdapter { header -> (header?.routeType as? RouteType.LoadedFromRoutePlanner)?.uuid?.let { id ->
            inAppNavigator.openUserMap(AppNavigationRequest(context) {
                // The uuid goes into the extras as a PlannedRouteId, so the map can open that
                // planned route.
                it.putExtras(Bundle().putMyMapPlannedRouteId(PlannedRouteId(id)))
            })
        }
        }

        with(viewBinding) {
            plannedRoutesList.list.layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            plannedRoutesList.list.adapter = adapter

            plannedRoutesList.onAllClick {
                inAppNavigator.openMyMap(AppNavigationRequest(context))
            }
        }

        // flowWithLifecycle stops collecting when the owner drops below STARTED and restarts it on
        // the next start, so the views are not touched while the screen is in the background.
        lifecycleOwner.lifecycleScope.launch {

            model.viewState
                .flowWithLifecycle(lifecycleOwner.lifecycle)
                .collect { viewState ->

                    with(viewBinding) {
                        plannedRoutesList.hideProgress()
                        plannedRoutesList.showMoreText()
                        plannedRoutesList.hideError()


                        // The headers are converted into a paged list before they are handed to
                        // the adapter.
                        adapter.submitList(viewState.plannedRoutes.toPagedList(10))

                        // An empty list hides the whole section, including its "all" action,
                        // instead of showing an empty row.
                        if (viewState.plannedRoutes.isEmpty())
                            plannedRoutesList.hideView()
                        else
                            plannedRoutesList.showView()
                    }
                }
        }
    }
}
