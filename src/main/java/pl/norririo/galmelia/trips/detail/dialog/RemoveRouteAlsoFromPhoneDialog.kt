package pl.norririo.galmelia.trips.detail.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.trips.databinding.DialogRemoveRouteAlsoFromPhoneWarningBinding
import pl.norririo.galmelia.trips.detail.RouteDetailFeatureViewModel

/**
 * Asked once the owner's route has left the server while a copy is saved on the phone (shown by
 * RemoveRouteWidget): the copy goes too, or stays.
 */
class RemoveRouteAlsoFromPhoneDialog : DialogFragment() {

    private val viewModel: RouteDetailFeatureViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogRemoveRouteAlsoFromPhoneWarningBinding.inflate(inflater, container, false).apply {
            isCancelable = false
            remove.onClick {
                viewModel.removeRouteModel.removeRouteFromDatabase()
                dismiss()
            }
            cancel.onClick {
                viewModel.removeRouteModel.keepRouteInDatabase()
                dismiss()
            }
        }.root
}
