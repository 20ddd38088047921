/*
 * Confirmation dialog for removing an offline map. onCreateView returns the root of a lazily built
 * binding. onViewStateRestored runs after that view exists and wires the buttons: yes calls
 * removeMap() on a RemoveDialogPort obtained through ParentFragmentDelegate, then dismisses, while
 * no only dismisses.
 */
package pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.removeDialog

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
import pl.norririo.galmelia.offlineMaps.databinding.DialogRemoveMapBinding

class RemoveMapDialog : DialogFragment() {

    private val viewBinding by lazyFragment { DialogRemoveMapBinding.inflate(layoutInflater) }

    private val port by ParentFragmentDelegate<RemoveDialogPort>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A window feature must be requested before the dialog gets its content, so this is
            // done on the freshly created dialog.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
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
        viewBinding.yes.onClick {
            port.removeMap()
            dismiss()
        }
        viewBinding.no.onClick {
            dismiss()
        }

    }
}
