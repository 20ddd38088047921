/*
 * Offers three ways forward when the user is too far from a route. Each button wraps the route's
 * closest point, read from the arguments, in a RouteTooFarAction, passes it to the listener set by
 * setOnButtonClick, and closes the dialog. The point must be put in the arguments through
 * newInstance; without it the dialog closes at once.
 */
package pl.norririo.galmelia.trips.detail.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.coreAndroid.extensions.getLatLng
import pl.norririo.galmelia.coreAndroid.extensions.putLatLng
import pl.norririo.galmelia.trips.databinding.DialogRouteTooFarBinding

/**
 * Shown when the user is too far from a route to navigate along it: get
 * to the route's closest point first (Google Maps or the app's planner), or navigate anyway.
 */
class RouteTooFarDialog : DialogFragment() {

    private val viewBinding by lazyFragment { DialogRouteTooFarBinding.inflate(layoutInflater) }

    /**
     * Held only in memory, so after the fragment is recreated it is null until the host sets it
     * again, and a tap then only closes the dialog.
     */
    private var onButtonClick: ((RouteTooFarAction) -> Unit)? = null

    fun setOnButtonClick(listener: (RouteTooFarAction) -> Unit) {
        onButtonClick = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A missing point dismisses the dialog before any button gets a handler.
        val position = requireArguments().getLatLng() ?: return dismiss()
        viewBinding.navigateByGoogleMaps.onClick { pick(RouteTooFarAction.OpenGoogleMapsNavigation(position)) }
        viewBinding.navigateByGalmelia.onClick { pick(RouteTooFarAction.OpenGalmeliaNavigation(position)) }
        viewBinding.navigate.onClick { pick(RouteTooFarAction.OpenNavigation) }
    }

    private fun pick(action: RouteTooFarAction) {
        onButtonClick?.invoke(action)
        dismiss()
    }

    companion object {
        fun newInstance(position: LatLng) = RouteTooFarDialog().apply { arguments = Bundle().putLatLng(position) }
    }
}
