package pl.norririo.library.navigationViewLibrary.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import pl.norririo.galmelia.coreAndroid.R

/** Asks whether to stop the navigation; the confirm action is set again by the host on every attach. */
class ExitNavigationDialog : DialogFragment() {

    private var onConfirmClick: () -> Unit = {}

    fun setOnConfirmClick(onConfirm: () -> Unit) {
        onConfirmClick = onConfirm
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.msg_want_to_stop_following_navigation)
            .setPositiveButton(R.string.stop_the_navigation) { _, _ -> onConfirmClick() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
