/*
 * Renders the route-finding state in an inflated strip: a progress bar while loading, and an error
 * text with a button after an error. The button's click is routed by the last rendered state, to
 * the retry listener after an error and to the ready listener in any other state. Each
 * routing-profile button reports its fixed profile to one shared listener.
 */
package pl.norririo.library.findRoutePanelUiLibrary.status

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import pl.norririo.library.findRoutePanelUiLibrary.R
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import routing.core.profile.RoutingProfile
import pl.norririo.library.translationsLibrary.R as TranslationsR

/**
 * A progress while the route is searched; on an error its message and a button that tries again.
 * The type buttons change the kind of route searched.
 */
class DefaultFindRoutePanelStateView(context: Context) : FindRoutePanelStateView {

    /**
     * Inflated without a parent, so the layout's root parameters are left to whoever adds this
     * view.
     */
    override val view: View = LayoutInflater.from(context).inflate(R.layout.find_route_panel_status_view, null, false)

    private val progress: ProgressBar = view.findViewById(R.id.stateProgress)
    private val text: TextView = view.findViewById(R.id.state_text)
    private val button: Button = view.findViewById(R.id.state_button)

    private var onReady: () -> Unit = {}
    private var onRetry: () -> Unit = {}
    /**
     * Null until the first render, so a click before any render goes to onReady.
     */
    private var state: FindRoutePanelState? = null

    init {
        // Both the state and the listeners are read at click time, so listeners set after
        // construction still apply.
        button.setOnClickListener { if (state == FindRoutePanelState.Error) onRetry() else onReady() }
    }

    override fun render(state: FindRoutePanelState) {
        this.state = state
        progress.setVisibilityBoolean(state == FindRoutePanelState.Loading)
        text.setVisibilityBoolean(state == FindRoutePanelState.Error)
        button.setVisibilityBoolean(state == FindRoutePanelState.Error)
        // The text is set only for an error; in other states it is hidden.
        if (state == FindRoutePanelState.Error) text.setText(TranslationsR.string.error_occurred)
    }

    override fun setOnReadyClicked(listener: () -> Unit) {
        onReady = listener
    }

    override fun setOnRetryClicked(listener: () -> Unit) {
        onRetry = listener
    }

    override fun setOnNavigationTypeChanged(listener: (RoutingProfile) -> Unit) {
        // Each call sets fresh click listeners on the five profile buttons, replacing any set
        // before.
        mapOf(
            R.id.walk_type to RoutingProfile.FOOT,
            R.id.bike_city to RoutingProfile.BIKE,
            R.id.bike_road to RoutingProfile.ROAD_BIKE,
            R.id.bike_terrain to RoutingProfile.MTB_BIKE,
            R.id.bike_tourist to RoutingProfile.TRAIL_NETWORK,
        ).forEach { (id, profile) -> view.findViewById<View>(id).setOnClickListener { listener(profile) } }
    }
}
