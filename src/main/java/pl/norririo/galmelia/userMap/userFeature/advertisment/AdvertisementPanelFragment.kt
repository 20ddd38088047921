package pl.norririo.galmelia.userMap.userFeature.advertisment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.searchView.SearchWidgetViewModel
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypeSuggestion
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.databinding.FragmentAdvertisementBinding
import pl.norririo.galmelia.userMap.userFeature.advertisment.data.AdvertisementViewEvent
import pl.norririo.galmelia.userMap.userFeature.advertisment.data.AdvertismentViewState
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean

/**
 * The main map's resting panel (the start of its navigation graph): route searches by category
 * within the map on screen, the panel the close button folds, and the way into the search screen
 * once the user starts typing in the map's search field (written on its binding and view model).
 */
class AdvertisementPanelFragment : Fragment() {

    private val viewModel: AdvertisementPanelViewModel by activityViewModel()
    private val searchViewModel: SearchWidgetViewModel by activityViewModel()
    private var binding: FragmentAdvertisementBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAdvertisementBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding!!) {
        categoryAll.onClick { viewModel.loadMapBounds(RouteRequestModifier.Activity(ActivityTypeSuggestion.AnyType)) }
        categoryBike.onClick { viewModel.loadMapBounds(RouteRequestModifier.Activity(ActivityTypeSuggestion.OneType(ActivityType.BIKE))) }
        categoryFoot.onClick { viewModel.loadMapBounds(RouteRequestModifier.Activity(ActivityTypeSuggestion.OneType(ActivityType.FOOT))) }
        // The app's activity types have no motorbike, water or winter type to search by.
        listOf(categoryMoto, categoryWater, categoryWinter).forEach { it.hideView() }
        mapPreviewCloseButton.onClick { viewModel.changeBottomPanelState() }
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(owner.lifecycle).collect { render(it) }
        }
        owner.lifecycleScope.launch {
            viewModel.viewEvent.flowWithLifecycle(owner.lifecycle).collect { event ->
                when (event) {
                    is AdvertisementViewEvent.MapBoundsLoaded -> (activity as? SearchHintPort)
                        ?.requestSerachHintModifiers(listOf(event.routeRequestModifier, RouteRequestModifier.Bounds(event.mapBounds)))
                }
            }
        }
        // Only a search started while the panel shows opens the search screen: a search still open
        // when the panel comes back (a hint picked on the search screen) leaves the map as it is.
        owner.lifecycleScope.launch {
            searchViewModel.viewState.map { it.isQueering }.distinctUntilChanged().drop(1)
                .flowWithLifecycle(owner.lifecycle).collect { isQueering ->
                    val controller = findNavController()
                    if (isQueering && controller.currentDestination?.id == R.id.advertisementPanelFragment) {
                        controller.navigate(R.id.open_searchFragment)
                    }
                }
        }
        Unit
    }

    private fun render(state: AdvertismentViewState) = binding?.apply {
        mapAdvertisementPanel.setVisibilityBoolean(state.showBottomPanel)
        val time = state.recordingTime
        mapAdvertisementInfo.setVisibilityBoolean(time != null)
        mapAdvertisementInfo.text = time?.toComponents { hours, minutes, seconds, _ -> "%d:%02d:%02d".format(hours, minutes, seconds) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
