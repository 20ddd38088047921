/*
 * Hosts a Compose screen for editing one of the user's own map points inside a view-based
 * fragment, using an activity-scoped view model obtained through Koin. On first creation it asks
 * the model to load the point named by the fragment's UUID argument. Screen events from Compose
 * are turned into model calls or navigation. One-off results come back through the model's event
 * flow and are handled in renderEvent with toasts, navigation or opening the camera. Removal goes
 * through a child confirmation dialog, whose callback is wired in onAttachFragment.
 */
package pl.norririo.galmelia.userMap.myPointDetail.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.coreAndroid.extensions.getUuid
import pl.norririo.galmelia.coreAndroid.extensions.putUUIDs
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.screen.editMyMapPoint.EditMyMapPointViewEvent
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.databinding.FragmentEditMyPlaceBinding
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.norririo.galmelia.coreAndroid.R as CoreR

class EditMyPlaceFragment : Fragment() {

    companion object {
        /**
         * Both the camera and the gallery picker are started with this same request code.
         */
        const val EDIT_POINT_CALL_REQUEST = 234325
    }

    /**
     * Inflated once on first access and reused by onCreateView, the Compose setup and
     * prepareInsets.
     */
    private val viewBinding by lazyFragment { FragmentEditMyPlaceBinding.inflate(layoutInflater) }

    internal val viewModel: AndroidEditMyPlaceViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only on first creation, because the shared view model outlives a configuration
        // change and already holds the loaded state. If the arguments carry no UUID, the id passed
        // on is null.
        if (savedInstanceState == null) {
            val id = arguments?.getUuid()?.let { MyMapPointId(it) }
            viewModel.model.loadDetail(id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Launched each time a view's state is restored, so every new view gets its own collector.
        // The collector is tied to the view lifecycle and only collects while the view is at least
        // started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.model.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    renderEvent(it)
                }
        }

        viewBinding.composeView.setContent {
            // Recomposes whenever the model publishes a new state, and collection stops while the
            // view lifecycle is below started.
            val state by viewModel.model.stateFlow.collectAsStateWithLifecycle()
            GalmeliaTheme {
                EditMyPlaceScreen(
                    Modifier.fillMaxWidth().background(GalmeliaColors.primaryBackground),
                    state
                ) { event ->
                    when (event) {
                        is EditMyPlaceScreenEvent.CloseScreen -> {
                            findNavController().popBackStack()
                        }

                        is EditMyPlaceScreenEvent.SavePlace -> {
                            viewModel.model.editPoint(event.name, event.description)
                        }

                        is EditMyPlaceScreenEvent.DeletePlace -> {
                            // Deleting only opens a confirmation dialog, and the actual removal
                            // runs from the callback that onAttachFragment sets on it.
                            RemoveMyPlaceDialog()
                                .show(childFragmentManager, "REMOVE_MY_PLACE_DIALOG")
                        }

                        EditMyPlaceScreenEvent.DeletePhoto -> {
                            viewModel.model.deletePhoto()
                        }

                        is EditMyPlaceScreenEvent.SetIcon -> {
                            viewModel.model.setIcon(event.icon)
                        }

                        EditMyPlaceScreenEvent.TakeAPhoto -> {
                            // The model decides what happens next; the camera itself is opened
                            // only in renderEvent when the TakeAPhoto event comes back.
                            viewModel.model.startCamera()
                        }

                        EditMyPlaceScreenEvent.ChooseFromGallery -> {
                            // Unlike taking a photo, the gallery opens directly, without a round
                            // trip through the model.
                            viewModel.photoPicker.openGallery(
                                EDIT_POINT_CALL_REQUEST,
                                requireActivity()
                            )
                        }

                        is EditMyPlaceScreenEvent.ShowAllTags -> {
                            viewModel.model.showAllTags()
                        }

                        EditMyPlaceScreenEvent.HideNameError -> {
                            viewModel.model.hideNameError()
                        }
                    }
                }
            }
        }

        prepareInsets()
    }

    private fun renderEvent(viewEvent: EditMyMapPointViewEvent) {
        when (viewEvent) {
            EditMyMapPointViewEvent.MyMapPointEditionSaved -> {
                toast(CoreR.string.place_modified)
                findNavController().popBackStack()
            }

            EditMyMapPointViewEvent.MyMapPointRemoved -> {
                toast(CoreR.string.removed_f)
                // Pops every destination above advertisementPanelFragment but keeps that fragment,
                // so screens that still show the removed point close as well.
                findNavController().popBackStack(R.id.advertisementPanelFragment, false)
            }

            EditMyMapPointViewEvent.TakeAPhoto -> {
                viewModel.photoPicker.openCameraForImage(
                    EDIT_POINT_CALL_REQUEST,
                    requireActivity()
                )
            }

            EditMyMapPointViewEvent.NoCameraPermission -> {
                requireContext().longToast(CoreR.string.msg_require_camera)
            }

            EditMyMapPointViewEvent.ErrorOccurred -> {
                requireContext().longToast(CoreR.string.msg_error_adding_photo)
            }

            is EditMyMapPointViewEvent.OpenAllTags -> {
                findNavController().navigate(
                    R.id.action_global_tagsFragment,
                    Bundle().putUUIDs(viewEvent.tags.map { it.asString() })
                )
            }
        }
    }

    // Pushes the compose content below the status bar.
    private fun prepareInsets() {
        // Each time insets are dispatched, the top system inset becomes the top margin of the
        // Compose view; for example, a 63-pixel inset gives a 63-pixel margin.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.composeView.layoutParams =
                (viewBinding.composeView.layoutParams as MarginLayoutParams).apply {
                    topMargin = insets.systemWindowInsetTop
                }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    /**
     * This also runs when the system re-attaches the dialog after recreation. Because the click
     * lambda is not saved with the dialog's state, it has to be set again here each time.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is RemoveMyPlaceDialog) {
            fragment.onRemoveClick = {
                viewModel.model.removePoint()
            }
        }
    }

}
