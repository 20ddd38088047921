package pl.norririo.library.navigationViewLibrary.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import pl.norririo.library.navigationViewLibrary.R

/** Asks whether to navigate the route the other way; the confirm action is set again by the parent on every attach. */
class ReverseRouteDialog : DialogFragment() {

    private var onConfirmClick: () -> Unit = {}

    fun setOnConfirmClick(onConfirm: () -> Unit) {
        onConfirmClick = onConfirm
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.msg_do_you_want_to_reverse_route)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirmClick() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
