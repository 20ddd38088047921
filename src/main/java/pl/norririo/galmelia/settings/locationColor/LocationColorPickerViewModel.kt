package pl.norririo.galmelia.settings.locationColor

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration

/** The tint of the user's location marker on the map. */
class LocationColorPickerViewModel(private val configuration: ApplicationConfiguration) : ViewModel() {

    private val mutableColor = MutableStateFlow(configuration.mapLocationMarkerColor)
    val color: StateFlow<Int> = mutableColor

    fun setColor(color: Int) {
        configuration.mapLocationMarkerColor = color
        mutableColor.value = color
    }

    fun setDefault() = setColor(DEFAULT_COLOR)

    private companion object {
        const val DEFAULT_COLOR = 0xFF2C579B.toInt()
    }
}
