/*
 * Shows which offline map is active and lets the user pick or change it. When the view is
 * restored, the fragment asks ActiveMapPickViewModel to load. It then renders each emitted view
 * state as success, loading or error, and success splits into a picked or not-picked layout. Both
 * view models come from sharedViewModel, so other screens in the same activity see the same
 * instances. The action button passes the tap to MapSettingsViewModel, while tapping the map
 * details reselects the map and leaves settings.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.photoGalleryLibrary.fullscreen.startFullscreenGallery
import pl.norririo.library.photoUtilsLibrary.load
import pl.norririo.library.viewUtilsLibrary.compoundClick
import pl.norririo.library.viewUtilsLibrary.dipF
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.coreAndroid.extensions.setRoundedImageBitmap
import pl.norririo.galmelia.coreAndroid.extensions.setRoundedImageResource
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.databinding.FragmentActiveMapPickBinding
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.MapSettingsViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.data.ActiveMapPickViewState
import pl.norririo.galmelia.coreAndroid.R as CoreR

class ActiveMapFragment : Fragment() {

    /**
     * Inflated through lazyFragment from the fragment's own layoutInflater; onCreateView returns
     * this root instead of inflating into the container.
     */
    private val viewBinding by lazyFragment { FragmentActiveMapPickBinding.inflate(layoutInflater) }
    private val settingsViewModel: MapSettingsViewModel by sharedViewModel()
    private val activeMapViewModel: ActiveMapPickViewModel by sharedViewModel()
    private val eventsLogger: EventsLogger by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = viewBinding.root

    /**
     * Runs on every resume, so the event is logged again each time the user returns to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        log(eventsLogger)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs on every view recreation, including return from the back stack, so the active map
        // is reloaded each time; collection starts right after.
        activeMapViewModel.load()
        // Launched in the view's lifecycle scope and gated by flowWithLifecycle, whose default
        // minimum state is STARTED. Collection pauses while the view is stopped and ends when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            activeMapViewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { state -> renderViewState(state) }
        }
        viewBinding.activeMapPickActionButton.onClick {
            settingsViewModel.onPickActiveMapClicked()
        }
    }

    private fun renderViewState(viewState: ActiveMapPickViewState) {
        // Checks run in order, so success wins over loading and loading over error. If all three
        // flags are false, nothing is redrawn and the previous screen stays.
        when {
            viewState.showSuccess -> renderSuccess(viewState)
            viewState.showLoading -> renderLoading()
            viewState.showError -> renderError()
        }
    }

    private fun renderError() {
        viewBinding.activeMapProgress.hideView()
        viewBinding.activeMapPickError.showView()
        hideSuccessViews()
    }

    private fun renderLoading() {
        viewBinding.activeMapProgress.showView()
        viewBinding.activeMapPickError.hideView()
        hideSuccessViews()
    }

    private fun renderSuccess(state: ActiveMapPickViewState) {
        // Shows the logo along with the other success views. The not-picked branch then hides the
        // logo again, so this call must come first.
        showSuccessViews()
        viewBinding.activeMapPickError.hideView()
        viewBinding.activeMapProgress.hideView()
        when {
            state.isPicked -> renderPickedMap(state)
            else -> renderNotPickedMap()
        }
    }

    private fun renderNotPickedMap() {
        viewBinding.activeMapPickCoverImage.setRoundedImageResource(CoreR.drawable.cover_no_photo, dipF(4))
        viewBinding.activeMapPickPublisherLogo.hideView()
        viewBinding.activeMapPickOfflineMapName.setText(
            getString(CoreR.string.no_active_map),
        )
        viewBinding.activeMapPickActionButton.setText(
            getString(CoreR.string.choose),
        )
    }

    private fun renderPickedMap(state: ActiveMapPickViewState) {
        viewBinding.activeMapPickPublisherLogo.showView()
        // The name and button text are set inside this coroutine after the cover and logo loads,
        // so they update only once those finish. A null coverPhoto passes a null bitmap to
        // setRoundedImageBitmap.
        viewLifecycleOwner.lifecycleScope.launch {
            val cover = state.coverPhoto?.let { load(it, viewBinding.activeMapPickCoverImage)?.get() }
            viewBinding.activeMapPickCoverImage.setRoundedImageBitmap(cover, dipF(4))
            state.publisherPhoto?.let {
                load(it, viewBinding.activeMapPickPublisherLogo)?.loadInto(viewBinding.activeMapPickPublisherLogo)
            }
            viewBinding.activeMapPickOfflineMapName.setText(state.mapName)
            viewBinding.activeMapPickActionButton.setText(getString(CoreR.string.change_map))
        }
        // A new click listener is installed on every picked render, so it always opens the legend
        // of the latest state.
        if (state.legendPhoto != null) {
            viewBinding.activeMapLegendButton.showView()
            viewBinding.activeMapLegendButton.onClick {
                requireContext().startFullscreenGallery(state.legendPhoto)
            }
        } else {
            viewBinding.activeMapLegendButton.hideView()
        }
        // A tap on any of these three views reselects the map and leaves settings; the listener is
        // reattached on each picked render.
        arrayOf(
            viewBinding.activeMapPickPublisherLogo,
            viewBinding.activeMapPickCoverImage,
            viewBinding.activeMapPickOfflineMapName,
        ).compoundClick {
            activeMapViewModel.reselectMap()
            closeSettings()
        }
    }

    private fun closeSettings() {
        // Pops up to and including mapSettingsFragment, which leaves the settings flow entirely
        // rather than only this page.
        findNavController().popBackStack(R.id.mapSettingsFragment, /* inclusive = */ true)
    }

    private fun showSuccessViews() {
        viewBinding.activeMapPickPublisherLogo.showView()
        viewBinding.activeMapPickCoverImage.showView()
        viewBinding.activeMapPickOfflineMapName.showView()
    }

    /**
     * Used by the error and loading states so that stale map details never show next to the
     * spinner or the error view.
     */
    private fun hideSuccessViews() {
        viewBinding.activeMapPickPublisherLogo.hideView()
        viewBinding.activeMapPickCoverImage.hideView()
        viewBinding.activeMapPickOfflineMapName.hideView()
    }
}
