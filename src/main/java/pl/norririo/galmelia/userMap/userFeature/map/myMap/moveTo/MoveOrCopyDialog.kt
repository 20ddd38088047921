/*
 * Shows a title-less dialog on a transparent background that offers a move choice and a copy
 * choice. Each choice is made of an image, a text and a help text, and all three react to a tap
 * the same way. A tap passes the map id from the dialog's arguments to onMoveClick or onCopyClick
 * and then dismisses the dialog. The caller sets both callbacks after creating the dialog, because
 * they are plain fields and are not part of the arguments.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.myMap.bundle.getMyMapId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.userMap.databinding.DialogMoveOrCopyBinding

internal class MoveOrCopyDialog : DialogFragment() {

    /**
     * The binding is inflated lazily with the fragment's own layoutInflater, and onCreateView
     * hands back its root as the dialog content.
     */
    private val viewBinding by lazyFragment { DialogMoveOrCopyBinding.inflate(layoutInflater) }

    var onMoveClick: ((MyMapId?) -> Unit)? = null
    var onCopyClick: ((MyMapId?) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The window feature has to be requested before the dialog gets its content view, so
            // it is done here, while the dialog is being built.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            // The transparent window background lets only the layout's own background show around
            // the content.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The id is read once each time the view state is restored, and it is null when the dialog
        // was given no arguments.
        val id = arguments?.getMyMapId()
        viewBinding.apply {
            // If no callback is set, a tap only dismisses the dialog.
            moveImg.onClick {
                onMoveClick?.invoke(id)
                dismiss()
            }
            moveText.onClick {
                onMoveClick?.invoke(id)
                dismiss()
            }
            moveHelpText.onClick {
                onMoveClick?.invoke(id)
                dismiss()
            }
            copyImg.onClick {
                onCopyClick?.invoke(id)
                dismiss()
            }
            copyText.onClick {
                onCopyClick?.invoke(id)
                dismiss()
            }
            copyHelpText.onClick {
                onCopyClick?.invoke(id)
                dismiss()
            }
        }
    }
}
