/*
 * Edits a tag's name and color in a dialog that talks to an activity-scoped view model. On first
 * creation it fills the fields from the fragment arguments and asks the view model to load the tag
 * by its UUID. On commit it sends the typed name and the picked color. The view model replies
 * through a flow of view events, collected only while the view lifecycle is at least started,
 * which either flag an empty field or show a toast and close the dialog.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags.editTag

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.util.UUID
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.onTextChanged
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.color
import pl.norririo.galmelia.coreAndroid.extensions.name
import pl.norririo.galmelia.coreAndroid.extensions.uuid
import pl.norririo.galmelia.userMap.databinding.DialogEditTagBinding

class EditTagDialog : DialogFragment() {

    private val viewBinding by lazyFragment { DialogEditTagBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity rather than the dialog, so loaded state survives the dialog being
     * recreated.
     */
    private val viewModel: EditTagViewModel by sharedViewModel(
        owner = { requireActivity() }
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the fragment's view becomes the dialog content, which is why it is done
        // here and not in onViewStateRestored.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Drops the default dialog frame so only the layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Stretches the dialog to full width while its height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(::renderEvent)
        }
        var uuid: UUID? = null
        var name = ""
        var color: Color? = null
        // Prefill and load only on first creation; after restore the EditText keeps its own saved
        // text and the view model already holds the loaded tag, so repeating this would overwrite
        // the user's edits.
        if (savedInstanceState == null) {
            uuid = arguments?.uuid
            name = arguments?.name ?: ""
            color = arguments?.color
            viewBinding.addMyPointCategoryName.setText(name)
            if (color != null) {
                val rgba = color.asRGBA()
                // The RGBA alpha is dropped here, and only red, green and blue reach the picker as
                // one packed integer.
                val convertedColor =
                    IntegerColor.fromRgb(rgba.red, rgba.green, rgba.blue).colorValue
                // Posting defers the selection until the picker view has been attached and laid
                // out.
                viewBinding.addPointCategoryColorPickerView.post {
                    viewBinding.addPointCategoryColorPickerView.selectByHsvColor(convertedColor)
                }
            }
            viewModel.load(uuid)
        }
        with(viewBinding) {
            addMyPointCategoryName.onTextChanged {
                // Clears any empty-name error as soon as the user types.
                addMyPointCategoryNameLayout.error = ""
            }
            addTagCloseIc.onClick {
                dismiss()
            }
            addPointCategoryColorPickerView.attachBrightnessSlider(addPointCategoryBrightnessSlide)
            // Validation happens in the view model, which answers with EmptyName when the name is
            // empty.
            commitButton.onClick {
                viewModel.send(
                    name = addMyPointCategoryName.text.toString(),
                    color = addPointCategoryColorPickerView.color
                )
            }
        }
    }

    /**
     * EmptyName leaves the dialog open for correction, while both TagEdited and ErrorOccurred
     * close it after a toast.
     */
    private fun renderEvent(viewEvent: EditTagViewEvent) {
        when (viewEvent) {
            EditTagViewEvent.EmptyName ->
                viewBinding.addMyPointCategoryNameLayout.error =
                    getString(R.string.field_cannot_be_empty)

            EditTagViewEvent.TagEdited -> {
                requireContext().longToast(R.string.tag_edited)
                dismiss()
            }

            EditTagViewEvent.ErrorOccurred -> {
                requireContext().longToast(R.string.error_unknown)
                dismiss()
            }
        }
    }
}
