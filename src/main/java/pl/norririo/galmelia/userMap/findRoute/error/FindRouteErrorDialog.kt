/*
 * Builds the dialog's view from its binding and picks the headline from the error type stored in
 * the arguments. A missing bundle or key falls back to UNKNOWN, which shows the generic error
 * text.
 */
package pl.norririo.galmelia.userMap.findRoute.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.userMap.databinding.DialogRouteFindErrorBinding
import pl.norririo.library.viewUtilsLibrary.onClick

/**
 * The map's errorDialog: why the route search gave nothing ([FindRouteErrorType] in its
 * arguments); the button closes it, and the map screen's back handling tells the search.
 */
class FindRouteErrorDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogRouteFindErrorBinding.inflate(inflater, container, false).apply {
            tripsDialogErrorHeadline.setText(
                when (FindRouteErrorType.fromBundle(arguments)) {
                    FindRouteErrorType.NO_INTERNET -> CoreR.string.msg_no_internet_connection_or_other_error
                    FindRouteErrorType.SERVER_ISSUE -> CoreR.string.server_not_responding
                    FindRouteErrorType.COULD_NOT_FIND_ROUTE -> CoreR.string.msg_no_route_found
                    // UNKNOWN uses the shared translations library, while the other three use
                    // strings from the core module.
                    FindRouteErrorType.UNKNOWN -> pl.norririo.library.translationsLibrary.R.string.error_occurred
                }
            )
            tripsDialogErrorButton.setText(CoreR.string.close)
            tripsDialogErrorButton.onClick { @Suppress("DEPRECATION") requireActivity().onBackPressed() }
        }.root
}
