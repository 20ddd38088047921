/*
 * Asks the owner to confirm removing the shown route from the server. Remove hands the request to
 * the removal model of the shared detail view model and then closes the dialog, while Cancel only
 * closes it.
 */
package pl.norririo.galmelia.trips.detail.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.trips.databinding.DialogRemoveRouteFromGalmeliaWarningBinding
import pl.norririo.galmelia.trips.detail.RouteDetailFeatureViewModel

/** The warning before the owner's route is removed from the server (dialog_remove_route_from_galmelia_warning). */
class RemoveRouteFromGalmeliaDialog : DialogFragment() {

    /**
     * Koin scopes this to the hosting activity, so the removal runs in the same model the detail
     * screen watches for its sending state and results.
     */
    private val viewModel: RouteDetailFeatureViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogRemoveRouteFromGalmeliaWarningBinding.inflate(inflater, container, false).apply {
            remove.onClick {
                viewModel.removeRouteModel.removeRouteFromGalmelia()
                dismiss()
            }
            cancel.onClick { dismiss() }
        }.root
}
