/*
 * Confirmation dialog for removing a place. It builds a dialog without a title, uses the binding
 * root as its content and wires the two buttons: remove calls onRemoveClick, if it is set, and
 * then dismisses, while cancel only dismisses.
 */
package pl.norririo.galmelia.userMap.myPointDetail.edit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.userMap.databinding.DialogRemoveMyPlaceWarningBinding

class RemoveMyPlaceDialog : DialogFragment() {
    private val viewBinding by lazyFragment { DialogRemoveMyPlaceWarningBinding.inflate(layoutInflater) }


    /**
     * A plain field kept neither in arguments nor in saved state, so after the dialog is recreated
     * it is null until the host sets it again, and remove then only dismisses.
     */
    var onRemoveClick: (() -> Unit)? = null




    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // requestFeature only works before the dialog's content is set, and onCreateDialog
            // runs before the view is attached.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return viewBinding.root
    }


    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Set in onViewStateRestored, which runs after the view exists, so the buttons are wired
        // again on each view creation.
        viewBinding.remove.onClick {
            onRemoveClick?.invoke()
            dismiss()
        }

        viewBinding.cancel.onClick { dismiss() }

    }
}
