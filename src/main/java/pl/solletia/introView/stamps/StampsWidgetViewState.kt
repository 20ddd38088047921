/*
 * Holds stamp stats and the login flag emitted by StampsModel.
 */
package pl.solletia.introView.stamps

import pl.norririo.galmelia.stamps.Stamps

data class StampsWidgetViewState(
    val stats: Stamps.Stats,
    val isLoggedIn: Boolean
)
