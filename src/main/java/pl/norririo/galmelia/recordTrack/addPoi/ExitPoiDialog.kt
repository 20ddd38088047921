/*
 * Untitled confirmation dialog built from a view binding. The caller sets onConfirmClick before
 * showing it; yes runs that callback and then dismisses, no only dismisses.
 */
package pl.norririo.galmelia.recordTrack.addPoi

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.recordTrack.databinding.DialogExitPoiBinding

class ExitPoiDialog : DialogFragment() {

    /**
     * Inflated lazily from the fragment's layoutInflater, on first access in onCreateView.
     */
    private val viewBinding: DialogExitPoiBinding by lazyFragment { DialogExitPoiBinding.inflate(layoutInflater) }

    /**
     * Not saved with the fragment, so after recreation it is null and yes only dismisses.
     */
    var onConfirmClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Must precede setting the dialog's content.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        viewBinding.yes.onClick {
            onConfirmClick?.invoke()
            dismiss()
        }

        viewBinding.no.onClick {
            dismiss()
        }
    }

}
