/*
 * Connects the route-removal model to the trip screen, turning states into a loading indicator and
 * events into toasts, a dialog or closing the activity. startListening runs two coroutines in the
 * given owner's scope: one collects view states and one collects one-shot events. Both success
 * events show the same toast and then finish the activity, while a failure only shows an error
 * toast.
 */
package pl.norririo.galmelia.trips.detail.model.removeRoute

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.trips.databinding.LayoutTripContentBinding
import pl.norririo.galmelia.trips.detail.dialog.RemoveRouteAlsoFromPhoneDialog

class RemoveRouteWidget(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val viewBinding: LayoutTripContentBinding,
    private val model: RemoveRouteModel
) {

    /**
     * Each call starts two new collectors in the owner's scope, and that scope cancels them when
     * it ends.
     */
    fun startListening(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the owner is at least STARTED, and restarts
            // collection when the owner comes back to that state.
            model.viewStateData.flowWithLifecycle(lifecycleOwner.lifecycle).collect {
                bindRemoveRouteFromGalmelia(it)
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            model.viewEvent.flowWithLifecycle(lifecycleOwner.lifecycle).collect {
                when (it) {
                    RemoveRouteViewEvent.RouteRemovedFromGalmeliaSuccess -> {
                        activity.longToast(R.string.removed_f)
                        activity.finish()
                    }

                    RemoveRouteViewEvent.RouteRemovedFromGalmeliaFailure -> {
                        activity.longToast(pl.norririo.library.translationsLibrary.R.string.error_occurred)
                    }

                    RemoveRouteViewEvent.AskIfShouldRemoveRouteFromDb -> {
                        // The dialog is added under the tag "remove_route", and the user's choice
                        // in it is not handled in this class.
                        RemoveRouteAlsoFromPhoneDialog().show(fragmentManager, "remove_route")
                    }

                    RemoveRouteViewEvent.RouteRemovedFromDatabaseSuccess -> {
                        activity.longToast(R.string.removed_f)
                        activity.finish()
                    }
                }
            }
        }
    }

    /**
     * ShowSending turns the delete layout's loading indicator on, and StopSending turns it off.
     */
    private fun bindRemoveRouteFromGalmelia(viewState: RemoveRouteFromGalmeliaViewState) {
        when (viewState) {
            RemoveRouteFromGalmeliaViewState.ShowSending -> viewBinding.deleteRouteLayout.showLoading(
                true
            )

            RemoveRouteFromGalmeliaViewState.StopSending -> viewBinding.deleteRouteLayout.showLoading(
                false
            )
        }
    }
}
