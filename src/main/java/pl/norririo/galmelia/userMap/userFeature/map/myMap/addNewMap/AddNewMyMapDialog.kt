/*
 * Shows a dialog with a Compose form for adding a new "my map", backed by a view model shared with
 * the host activity. onCreateDialog makes the dialog titleless and transparent, and onCreateView
 * returns the inflated binding root. Once view state is restored, the dialog sizes its window,
 * starts collecting one-off events and sets the Compose content. Screen actions go to the view
 * model's model or photo picker, and events coming back show toasts, open the camera or dismiss
 * the dialog.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.userMap.databinding.DialogAddNewMyMapBinding
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme

class AddNewMyMapDialog : DialogFragment() {

    private val viewBinding by lazyFragment { DialogAddNewMyMapBinding.inflate(layoutInflater) }

    /**
     * Scoped to the activity rather than the fragment, so the dialog and its host activity get the
     * same instance and its state outlives recreation of the dialog.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<AndroidAddNewMyMapViewModel>(owner = { requireActivity() }) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background lets the 16dp rounded background drawn by Compose
            // show its corners instead of the default dialog frame.
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Full width and height wrapping the content, replacing the dialog window's default size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Collection is tied to the view lifecycle, and flowWithLifecycle pauses it below STARTED,
        // so toasts and dismiss never run while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.model.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(collector = ::renderEvent)
        }
        viewBinding.composeView.setContent {

            // Each new state from stateFlow recomposes the screen.
            val state = viewModel.model.stateFlow.collectAsStateWithLifecycle()

            GalmeliaTheme {
                AddNewMyMapScreen(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            GalmeliaColors.primaryBackground,
                            RoundedCornerShape(16.dp)
                        ),
                    state = state.value,
                    events = {
                        when (it) {
                            AddNewMyMapScreenEvent.CloseDialog -> dismiss()
                            is AddNewMyMapScreenEvent.AddNewMyMap -> viewModel.model.addNewMyMap(
                                it.name,
                                it.description
                            )
                            // The gallery and the camera use the same request code with the
                            // activity.
                            AddNewMyMapScreenEvent.ChooseFromGallery -> viewModel.photoPicker.openGallery(
                                ADD_NEW_MAP_CALL_REQUEST,
                                requireActivity()
                            )
                            AddNewMyMapScreenEvent.DeletePhoto -> viewModel.model.deletePhoto()
                            // The camera is opened only in renderEvent, when the event flow emits
                            // TakeAPhoto.
                            AddNewMyMapScreenEvent.TakeAPhoto -> viewModel.model.startCamera()
                            AddNewMyMapScreenEvent.HideNameError -> viewModel.model.hideNameError()
                        }
                    }
                )
            }
        }
    }

    private fun renderEvent(viewEvent: AddMyMapViewEvent) {
        when (viewEvent) {
            AddMyMapViewEvent.NoCameraPermission -> requireContext().longToast(R.string.msg_require_camera)
            // Shows the success message first, then closes the dialog.
            AddMyMapViewEvent.MyMapAdded -> {
                requireContext().longToast(R.string.new_my_map_added)
                dismiss()
            }
            AddMyMapViewEvent.TakeAPhoto -> viewModel.photoPicker.openCameraForImage(
                ADD_NEW_MAP_CALL_REQUEST,
                requireActivity()
            )
            AddMyMapViewEvent.ErrorOccurred -> requireContext().longToast(R.string.msg_error_adding_photo)
        }
    }

    companion object {
        /**
         * Request code shared by both the gallery and camera requests.
         */
        const val ADD_NEW_MAP_CALL_REQUEST = 210555
    }

}
