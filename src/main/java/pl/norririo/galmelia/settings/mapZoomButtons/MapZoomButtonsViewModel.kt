/*
 * Exposes the map zoom buttons setting as a read-write property that reads and writes
 * ApplicationConfiguration directly, keeping no copy of its own.
 */
package pl.norririo.galmelia.settings.mapZoomButtons

import androidx.lifecycle.ViewModel
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration

/** Whether the main map shows its zoom buttons. */
class MapZoomButtonsViewModel(private val configuration: ApplicationConfiguration) : ViewModel() {
    var isOn: Boolean
        get() = configuration.mapZoomButtonsVisibility
        set(value) {
            configuration.mapZoomButtonsVisibility = value
        }
}
