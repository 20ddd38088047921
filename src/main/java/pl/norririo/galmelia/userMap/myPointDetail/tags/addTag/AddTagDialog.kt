/*
 * Shows a dialog where the user types a tag name and picks a color, then hands both to the shared
 * AddTagViewModel. The dialog collects the view model's viewEvent flow and reacts to each event:
 * it either marks the name field as empty or shows a toast and closes.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags.addTag

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.onTextChanged
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.userMap.databinding.DialogAddTagBinding
import kotlin.LazyThreadSafetyMode

class AddTagDialog : DialogFragment() {

    /**
     * The binding's root is returned from onCreateView, so every view used below comes from this
     * one instance.
     */
    private val viewBinding by lazyFragment {
        DialogAddTagBinding.inflate(layoutInflater)
    }

    /**
     * Koin's getSharedViewModel scopes this instance to the host activity, not to the dialog.
     */
    private val viewModel: AddTagViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before the dialog gets its content, so this runs
        // right after creation.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Full width, height fitted to the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // flowWithLifecycle pauses collection while the view is below STARTED, so events never
        // reach a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    renderEvent(it)
                }
        }

        // Any edit removes the message set by EmptyName.
        viewBinding.addMyPointCategoryName.onTextChanged {
            viewBinding.addMyPointCategoryNameLayout.error = ""
        }

        viewBinding.addTagCloseIc.onClick {
            dismiss()
        }

        // Linking the slider lets brightness affect the color read on commit.
        viewBinding.addPointCategoryColorPickerView.attachBrightnessSlider(viewBinding.addPointCategoryBrightnessSlide)

        // The dialog does no validation here. It passes the raw text and the picker's Android
        // color int.
        viewBinding.commitButton.onClick {
            viewModel.send(
                name = viewBinding.addMyPointCategoryName.text.toString(),
                color = viewBinding.addPointCategoryColorPickerView.color
            )
        }
    }

    /**
     * EmptyName leaves the dialog open.
     */
    private fun renderEvent(viewEvent: AddTagViewEvent) {
        when (viewEvent) {
            AddTagViewEvent.EmptyName -> {
                viewBinding.addMyPointCategoryNameLayout.error =
                    getString(R.string.field_cannot_be_empty)
            }

            AddTagViewEvent.TagAdded -> {
                requireContext().longToast(R.string.tag_added)
                dismiss()
            }
        }
    }
}
