/*
 * Confirmation dialog for removing a map: yes asks the RemoveDialogPort to remove the map and then
 * closes the dialog, and no only closes it.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.removeDialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import pl.norririo.library.androidUtilsLibrary.ParentFragmentDelegate
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.offlineMapsPresentation.databinding.DialogRemoveMapBinding

class RemoveMapDialog : DialogFragment() {

    private val viewBinding by lazyFragment { DialogRemoveMapBinding.inflate(layoutInflater) }
    private val port by ParentFragmentDelegate<RemoveDialogPort>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the title bar here, because requestFeature has to run before the window gets its
        // content.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * Returns the lazily inflated binding root, so the given inflater and container go unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Removal is requested before dismiss, while the dialog is still attached.
        viewBinding.yes.onClick {
            port.removeMap()
            dismiss()
        }

        viewBinding.no.onClick { dismiss() }
    }
}
