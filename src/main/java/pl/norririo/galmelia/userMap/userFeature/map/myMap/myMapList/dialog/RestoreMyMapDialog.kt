/*
 * Shows a title-less dialog asking to confirm restoring a map. The confirm button passes the map
 * id taken from the fragment arguments to onRestoreClick and closes the dialog, while cancel just
 * closes it. The caller sets the callback and supplies the id through arguments before showing;
 * the listeners are wired after view state restoration.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList.dialog

import android.app.Dialog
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
import pl.norririo.galmelia.userMap.databinding.DialogRestoreMyMapWarningBinding

class RestoreMyMapDialog : DialogFragment() {

    private val viewBinding by lazyFragment { DialogRestoreMyMapWarningBinding.inflate(layoutInflater) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The no-title request must come before the dialog's content view is set, which only
        // happens after this method returns.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return viewBinding.root
    }

    /**
     * Not stored in arguments or saved state, so after the system recreates the dialog it is null
     * and confirming only dismisses.
     */
    var onRestoreClick: ((myMapId: MyMapId?) -> Unit)? = null

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        viewBinding.remove.onClick {
            // The callback is looked up when the button is tapped, and the id is null if the
            // fragment was given no arguments.
            onRestoreClick?.invoke(arguments?.getMyMapId())
            dismiss()
        }

        viewBinding.cancel.onClick {
            dismiss()
        }
    }
}
