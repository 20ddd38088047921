/*
 * Shows a dialog for editing a saved map, with a Compose screen hosted inside a view-binding
 * layout. On first creation it asks the shared view model to load the map whose id comes from the
 * fragment arguments. After view state is restored, it sizes the window, starts collecting one-off
 * model events and sets the Compose content that renders the model's state. Screen actions go to
 * the model or the photo picker, and model events come back as toasts, a camera launch or
 * dismissal.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap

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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.myMap.bundle.myMapId
import pl.norririo.galmelia.userMap.databinding.DialogEditMyMapBinding
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme

class EditMyMapDialog : DialogFragment() {


    private val viewBinding: DialogEditMyMapBinding by lazyFragment {
        DialogEditMyMapBinding.inflate(layoutInflater)
    }

    /**
     * Koin scopes this to the host activity, so the dialog shares one instance with that activity
     * and its other fragments.
     */
    private val viewModel by sharedViewModel<AndroidEditMyMapViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Runs in onCreateDialog because a window feature must be requested before any content
            // is set.
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            // A transparent window lets the rounded Compose background show its corners instead of
            // the default dialog frame.
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map is loaded only on first creation, so recreation keeps the model's current state.
        // If arguments are absent, null is passed as the id.
        if (savedInstanceState == null) {
            val id = arguments?.myMapId
            viewModel.model.loadMyMap(id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Stretches the dialog to full screen width, while its height still follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // flowWithLifecycle suspends collection below STARTED, so events are not rendered while
        // the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.model.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(::renderEvent)
        }
        viewBinding.composeView.setContent {
            val state = viewModel.model.stateFlow.collectAsStateWithLifecycle()
            GalmeliaTheme {
                EditMyMapScreen(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(GalmeliaColors.primaryBackground, shape = RoundedCornerShape(16.dp)),
                    state = state.value,
                    events = {
                        when (it) {
                            EditMyMapScreenEvent.CloseDialog -> dismiss()
                            is EditMyMapScreenEvent.SaveRoute -> viewModel.model.editMyMap(it.name, it.description)
                            EditMyMapScreenEvent.ChooseFromGallery -> viewModel.photoPicker.openGallery(
                                EDIT_MAP_CALL_REQUEST,
                                requireActivity()
                            )

                            EditMyMapScreenEvent.DeletePhoto -> viewModel.model.deletePhoto()
                            // The camera is not opened here. It opens only when the model later
                            // emits TakeAPhoto, which renderEvent handles.
                            EditMyMapScreenEvent.TakeAPhoto -> viewModel.model.startCamera()
                            EditMyMapScreenEvent.HideNameError -> viewModel.model.hideNameError()
                        }
                    }
                )
            }
        }
    }

    private fun renderEvent(viewEvent: EditMyMapViewEvent) {
        when (viewEvent) {
            EditMyMapViewEvent.ErrorOccurred -> requireContext().longToast(R.string.msg_error_adding_photo)
            // The toast is shown before dismiss() so that requireContext() still resolves.
            EditMyMapViewEvent.MyMapEditionSaved -> {
                requireContext().longToast(R.string.saved_f)
                dismiss()
            }

            EditMyMapViewEvent.NoCameraPermission -> requireContext().longToast(R.string.msg_require_camera)
            EditMyMapViewEvent.TakeAPhoto -> viewModel.photoPicker.openCameraForImage(EDIT_MAP_CALL_REQUEST, requireActivity())
        }

    }

    companion object {
        /**
         * The same request code tags both gallery and camera launches from this dialog.
         */
        const val EDIT_MAP_CALL_REQUEST = 278555
    }
}
