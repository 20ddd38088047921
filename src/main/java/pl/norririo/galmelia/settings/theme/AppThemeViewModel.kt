package pl.norririo.galmelia.settings.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration

/**
 * The app's light, dark or system theme, applied through AppCompat's night mode and kept in
 * ApplicationConfiguration, which the Application applies at its start.
 */
class AppThemeViewModel(private val configuration: ApplicationConfiguration) : ViewModel() {
    var nightMode: Int
        get() = AppCompatDelegate.getDefaultNightMode()
        set(value) {
            configuration.appNightMode = value
            AppCompatDelegate.setDefaultNightMode(value)
        }
}
