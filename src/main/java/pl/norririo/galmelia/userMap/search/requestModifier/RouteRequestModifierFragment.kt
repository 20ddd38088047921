/*
 * Hosts a Compose FilterScreen that draws the search model's state, taken from the activity-scoped
 * RouteSearchFeatureViewModel, so it shows the same search the map screen runs. Confirming pops
 * this screen, reports that the filter screen closed, then adds the chosen modifiers; closing does
 * only the first two steps. Picking an activity moves forward in the navigation graph instead of
 * popping.
 */
package pl.norririo.galmelia.userMap.search.requestModifier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.search.RouteSearchFeatureViewModel
import pl.norririo.galmelia.userMap.search.requestModifier.compose.FilterScreen

/**
 * The trip search's filter screen (routeRequestModifierFragment of the map's graph): the filters
 * of the map screen's search, confirmed into its request; the activity type is picked on
 * selectActivityTypeFragment.
 */
class RouteRequestModifierFragment : Fragment() {

    /**
     * Scoped to the activity rather than this fragment, so the filters edit the same model the
     * map's search uses.
     */
    private val viewModel: RouteSearchFeatureViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes FilterScreen every time the model emits a new state.
                val state by viewModel.model.stateFlow.collectAsState()
                GalmeliaTheme {
                    // Confirm and close both pop and then report the dismissal in that order;
                    // confirm then adds the modifiers, so both paths leave the screen the same
                    // way.
                    FilterScreen(
                        state = state,
                        onConfirmButtonClick = { modifiers ->
                            findNavController().popBackStack()
                            viewModel.onFilterScreenDismissed()
                            viewModel.requestAddingModifiers(modifiers)
                        },
                        onSelectActivityClick = {
                            findNavController().navigate(R.id.action_routeRequestModifierFragment_to_selectActivityTypeFragment)
                        },
                        onCloseButtonClick = {
                            findNavController().popBackStack()
                            viewModel.onFilterScreenDismissed()
                        },
                    )
                }
            }
        }
}
