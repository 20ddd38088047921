package pl.norririo.galmelia.settings.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration

/**
 * The app's light, dark or system theme, applied through AppCompat's night mode.
 * ApplicationConfiguration keeps no theme, so the choice lasts while the process runs.
 */
class AppThemeViewModel(private val configuration: ApplicationConfiguration) : ViewModel() {
    var nightMode: Int
        get() = AppCompatDelegate.getDefaultNightMode()
        set(value) = AppCompatDelegate.setDefaultNightMode(value)
}
