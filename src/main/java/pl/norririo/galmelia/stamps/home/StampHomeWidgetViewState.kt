/*
 * Holds the widget's enabled flag and the stamp groups it shows.
 */
package pl.norririo.galmelia.stamps.home

import pl.norririo.galmelia.stamps.Stamps

internal data class StampHomeWidgetViewState(
    val isEnabled: Boolean,
    val groups: List<Stamps.Group>,
)
