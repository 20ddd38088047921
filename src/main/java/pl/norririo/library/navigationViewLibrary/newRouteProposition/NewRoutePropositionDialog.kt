/*
 * Asks the user to confirm a proposed new route in a dialog without a title. The binding is
 * inflated lazily and returned as the fragment's view, and the button listeners are attached in
 * onViewStateRestored, after that view exists. Only the yes button runs onConfirmClick; every
 * button dismisses the dialog.
 */
package pl.norririo.library.navigationViewLibrary.newRouteProposition

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.navigationViewLibrary.databinding.DialogNewRoutePropositionBinding
import pl.norririo.library.viewUtilsLibrary.onClick

class NewRoutePropositionDialog : DialogFragment() {

    private val viewBinding by lazyFragment { DialogNewRoutePropositionBinding.inflate(layoutInflater) }

    /**
     * A plain property that is not saved with the fragment, so a recreated dialog has null here
     * until a caller sets it again.
     */
    var onConfirmClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is set, which is why this happens in
        // onCreateDialog.
        dialog.also { it.window?.requestFeature(Window.FEATURE_NO_TITLE) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        with(viewBinding) {
            closeDialog.onClick {
                dismiss()
            }
            yes.onClick {
                // The callback runs before dismiss; when it is null the tap only closes the
                // dialog.
                onConfirmClick?.invoke()
                dismiss()
            }
            no.onClick {
                dismiss()
            }
        }
    }
}
