/*
 * Hosts the route planner as two child fragments, the points panel on top and the found-route
 * panel below. On first creation it passes the planned route's uuid from its arguments to the
 * bottom panel's view model, which it shares with that panel. The bottom panel later uses this to
 * decide between saving a new route and updating an existing one.
 */
package pl.norririo.galmelia.userMap.findRoute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.galmelia.coreAndroid.extensions.getUuid
import pl.norririo.galmelia.userMap.databinding.FragmentFindRouteBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.FindRouteBottomPanelFragment
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.FindRouteBottomPanelViewModel
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteTopPanelFragment

/**
 * The route planner on the main map: the points' panel on top and the found-route panel below.
 * Opened with a planned route's uuid, the route found replaces that planned route.
 */
class FindRouteFragment : Fragment() {

    private val bottomPanelViewModel: FindRouteBottomPanelViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFindRouteBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation. On recreation the child fragment manager restores both
        // panels and the shared view model keeps the uuid, so nothing is replaced twice.
        if (savedInstanceState == null) {
            // Given null when the arguments or the uuid are absent.
            bottomPanelViewModel.updatesPlannedRoute(arguments?.getUuid())
            val binding = FragmentFindRouteBinding.bind(view)
            childFragmentManager.commit {
                replace(binding.findRouteTopFragment.id, FindRouteTopPanelFragment())
                replace(binding.findRouteBottomFragment.id, FindRouteBottomPanelFragment())
            }
        }
    }
}
