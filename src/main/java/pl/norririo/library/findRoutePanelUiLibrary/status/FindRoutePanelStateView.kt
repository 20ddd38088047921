package pl.norririo.library.findRoutePanelUiLibrary.status

import android.view.View
import routing.core.profile.RoutingProfile

/** The strip under the panel's points that shows the state of finding the route. */
interface FindRoutePanelStateView {
    val view: View

    fun render(state: FindRoutePanelState)

    fun setOnReadyClicked(listener: () -> Unit)

    fun setOnRetryClicked(listener: () -> Unit)

    fun setOnNavigationTypeChanged(listener: (RoutingProfile) -> Unit)
}
