/*
 * A confirmation dialog shown before a planned route is removed. The caller sets onRemoveClick
 * before showing it. The remove button runs that callback and then closes the dialog. The cancel
 * button only closes it.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.editRoute

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.trips.databinding.DialogRemovePlannedRouteWarningBinding

class RemovePlannedRouteDialog : DialogFragment() {

    /**
     * If this is null, the remove button only closes the dialog.
     */
    var onRemoveClick: (() -> Unit)? = null
    private val viewBinding by lazyFragment { DialogRemovePlannedRouteWarningBinding.inflate(layoutInflater) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Removes the title bar so only the bound layout is shown.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = viewBinding.root

    /**
     * The click listeners are attached here, after the view has been created.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        viewBinding.run {
            remove.onClick {
                // The callback runs before dismiss, so the caller acts while the dialog is still
                // attached.
                onRemoveClick?.invoke()
                dismiss()
            }
            cancel.onClick {
                dismiss()
            }
        }
    }
}
