package pl.norririo.galmelia.settings.showNewTiles

import androidx.lifecycle.ViewModel
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration

/** Whether the home tells the user that new vector tiles can be downloaded. */
class ShowNewTilesViewModel(private val configuration: ApplicationConfiguration) : ViewModel() {
    var isOn: Boolean
        get() = configuration.showNewVectorTilesInfo
        set(value) {
            configuration.showNewVectorTilesInfo = value
        }
}
