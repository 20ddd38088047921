/*
 * Reads the uuid from its arguments, wires the back and save buttons, and collects the view
 * model's one-off events only while the view is at least started. Initial values are asked for
 * once, on first creation; after recreation the text fields keep their restored content. Save
 * disables the button until the view model reports either success, which resets the found-route
 * panel and pops back, or an error, which enables the button again and shows a toast. Both view
 * models come from Koin's sharedViewModel, so the found route set by another screen of the same
 * activity reaches this one.
 */
package pl.norririo.galmelia.userMap.findRoute.bottomPanel.saveRoute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.galmelia.coreAndroid.extensions.getUuid
import pl.norririo.galmelia.userMap.databinding.FragmentSaveRouteBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.FindRouteBottomPanelViewModel
import pl.norririo.library.translationsLibrary.R as TranslationsR

/**
 * Names and saves the found route as a planned route of the user's map (or in place of the
 * planned route whose uuid it was opened with), then goes back to the map.
 */
class SaveRouteFragment : Fragment() {

    private val viewModel: SaveRouteViewModel by sharedViewModel()
    private val bottomPanelViewModel: FindRouteBottomPanelViewModel by sharedViewModel()

    /**
     * Set only between onCreateView and onDestroyView; render and onViewCreated return early when
     * it is null.
     */
    private var binding: FragmentSaveRouteBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSaveRouteBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val uuid = arguments?.getUuid()
        binding.topAppBar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.saveButton.setOnClickListener {
            // The fields are read at click time, and empty text is passed as an empty string; a
            // null uuid saves a new route, a non-null one replaces the planned route with that id.
            viewModel.saveRoute(
                binding.trackName.text?.toString().orEmpty(),
                binding.trackDescription.text?.toString().orEmpty(),
                uuid,
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view drops below started, so no event
            // touches the view while it is stopped.
            viewModel.viewEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(::render)
        }
        // Skipped after recreation so the loaded values do not overwrite what the user already
        // typed and the system restored.
        if (savedInstanceState == null) viewModel.loadInitialValues(uuid)
    }

    private fun render(event: SaveRouteViewEvent) {
        val binding = binding ?: return
        when (event) {
            is SaveRouteViewEvent.InitWithUuid -> {
                binding.trackName.setText(event.name)
                binding.trackDescription.setText(event.description)
            }
            is SaveRouteViewEvent.InitWithDefault -> binding.trackName.setText(event.name.orEmpty())
            SaveRouteViewEvent.SavingRoute -> binding.saveButton.isEnabled = false
            is SaveRouteViewEvent.RouteSaved, is SaveRouteViewEvent.RouteUpdated -> {
                bottomPanelViewModel.hidePanel()
                findNavController().popBackStack()
            }
            SaveRouteViewEvent.Error -> {
                // Enabled again so the user can retry; SavingRoute disabled it when the save
                // started.
                binding.saveButton.isEnabled = true
                Toast.makeText(requireContext(), TranslationsR.string.error_occurred, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no view after it is destroyed; a late event then finds
        // null and is ignored.
        binding = null
    }
}
