/*
 * Shows the active offline map inside the map settings flow, switching between loading, error and
 * success layouts as ActiveMapPickViewModel publishes view states. Both view models are taken from
 * the activity scope, so other screens of the same activity share these instances. On success the
 * fragment shows either a placeholder with a choose label or the picked map's cover, publisher
 * logo, name and an optional legend button. The action button hands off to the settings view
 * model, while tapping the cover, logo or name asks for a reselection and pops the whole settings
 * destination off the back stack.
 */
package pl.norririo.galmelia.offlineMaps.view.mapSettings.activeMapPick

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photoUtilsLibrary.load
import pl.norririo.library.photoUtilsLibrary.putPhoto
import pl.norririo.library.viewUtilsLibrary.compoundClick
import pl.norririo.library.viewUtilsLibrary.dipF
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.coreAndroid.extensions.setRoundedImageBitmap
import pl.norririo.galmelia.coreAndroid.extensions.setRoundedImageResource
import pl.norririo.galmelia.coreAndroid.gallery.FullScreenPhotoActivity
import pl.norririo.galmelia.offlineMaps.R
import pl.norririo.galmelia.offlineMaps.databinding.FragmentActiveMapPickBinding
import pl.norririo.galmelia.offlineMaps.view.mapSettings.MapSettingsViewModel
import pl.norririo.galmelia.offlineMaps.view.mapSettings.activeMapPick.data.ActiveMapPickViewState
import pl.norririo.galmelia.coreAndroid.R as CoreR

class ActiveMapFragment : Fragment() {

    /**
     * The binding is created on first access with the fragment's layoutInflater, and its root
     * becomes the fragment's view in onCreateView.
     */
    private val viewBinding by lazyFragment { FragmentActiveMapPickBinding.inflate(layoutInflater) }

    private val settingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The owner lambda points at the activity, so this resolves the activity-level
        // MapSettingsViewModel rather than a fragment-private one; NONE means first access is not
        // synchronized.
        getSharedViewModel<MapSettingsViewModel>(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    }

    private val activeMapViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<ActiveMapPickViewModel>(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    }

    private val eventsLogger: EventsLogger by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onResume() {
        super.onResume()

        // Logs the screen on every resume, not just on first display.
        this.log(eventsLogger)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Runs each time the view state is restored, so start is called again whenever the view is
        // recreated, before its state is observed.
        activeMapViewModel.start()

        activeMapViewModel
            .viewStateData
            .observeSkipNull(viewLifecycleOwner, ::renderViewState)

        viewBinding.activeMapPickActionButton.onClick {
            settingsViewModel.onPickActiveMapClicked()
        }
    }

    private fun renderViewState(viewState: ActiveMapPickViewState) {
        // Checks run in order: success wins over loading, and loading over error, when several
        // flags are set; if none is set, the views are left as they were.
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

    private fun renderSuccess(viewState: ActiveMapPickViewState) {
        showSuccessViews()
        viewBinding.activeMapPickError.hideView()
        viewBinding.activeMapProgress.hideView()

        when (viewState.isPicked) {
            // Any value other than true, including false, takes the not-picked branch.
            true -> renderPickedMap(viewState)
            else -> renderNotPickedMap()
        }
    }

    private fun renderNotPickedMap() {
        viewBinding.activeMapPickCoverImage.setRoundedImageResource(
            CoreR.drawable.cover_no_photo,
            dipF(4)
        )
        // No picked map means no publisher, so the logo hidden by showSuccessViews is hidden again
        // here.
        viewBinding.activeMapPickPublisherLogo.hideView()
        viewBinding.activeMapPickOfflineMapName.text = getString(CoreR.string.no_active_map)
        viewBinding.activeMapPickActionButton.text = getString(CoreR.string.choose)
    }

    private fun renderPickedMap(viewState: ActiveMapPickViewState) {
        viewBinding.activeMapPickPublisherLogo.showView()

        // Launched in the view's lifecycle scope so the work is cancelled with the view; the name
        // and button label are set only after both image steps finish. A null coverPhoto passes a
        // null bitmap.
        viewLifecycleOwner.lifecycleScope.launch {
            viewBinding.activeMapPickCoverImage.setRoundedImageBitmap(
                bitmap = viewState.coverPhoto?.load(viewBinding.activeMapPickCoverImage)?.get(),
                cornerRadius = dipF(4)
            )

            viewState.publisherPhoto?.run {
                load(viewBinding.activeMapPickPublisherLogo)?.loadInto(viewBinding.activeMapPickPublisherLogo)
            }

            viewBinding.activeMapPickOfflineMapName.text = viewState.mapName
            viewBinding.activeMapPickActionButton.text = getString(CoreR.string.change_map)
        }

        // The legend button appears only when the state carries a legend photo, which is put into
        // the intent extras for FullScreenPhotoActivity.
        if (viewState.legendPhoto != null) {
            viewBinding.activeMapLegendButton.showView()

            viewBinding.activeMapLegendButton.onClick {
                val bundle = Bundle().putPhoto(viewState.legendPhoto)

                requireContext().run {
                    startActivity(
                        Intent(this, FullScreenPhotoActivity::class.java)
                            .putExtras(bundle)
                    )
                }
            }
        } else viewBinding.activeMapLegendButton.hideView()

        // The same handler is attached to the logo, the cover and the name, so a tap on any of
        // them reselects.
        compoundClick(
            viewBinding.activeMapPickPublisherLogo,
            viewBinding.activeMapPickCoverImage,
            viewBinding.activeMapPickOfflineMapName
        ) {
            activeMapViewModel.reselectMap()

            // Reselection is requested before navigating, while the shared view model is still
            // reachable.
            closeSettings()
        }
    }

    private fun closeSettings() {
        // With inclusive set to true, mapSettingsFragment is removed as well, not just the
        // destinations above it.
        findNavController()
            .popBackStack(
                R.id.mapSettingsFragment,
                inclusive = true
            )
    }

    private fun showSuccessViews() = with(viewBinding) {
        activeMapPickPublisherLogo.showView()
        activeMapPickCoverImage.showView()
        activeMapPickOfflineMapName.showView()
    }

    private fun hideSuccessViews() = with(viewBinding) {
        activeMapPickPublisherLogo.hideView()
        activeMapPickCoverImage.hideView()
        activeMapPickOfflineMapName.hideView()
    }

}
