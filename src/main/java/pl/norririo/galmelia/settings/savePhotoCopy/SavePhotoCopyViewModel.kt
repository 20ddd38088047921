package pl.norririo.galmelia.settings.savePhotoCopy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration

/**
 * Whether a copy of each photo taken in the app goes to the phone's gallery. Turning it on asks
 * for the storage permission first; without it the setting stays off.
 */
class SavePhotoCopyViewModel(
    private val configuration: ApplicationConfiguration,
    private val permissions: SuspendPermissions,
) : ViewModel() {

    private val mutableIsOn = MutableStateFlow(configuration.savePhotoCopyInPhoneGallery)
    val isOn: StateFlow<Boolean> = mutableIsOn

    fun setOn(on: Boolean) = viewModelScope.launch {
        val allowed = !on || permissions.requestExternalStorageWrite()
        configuration.savePhotoCopyInPhoneGallery = on && allowed
        mutableIsOn.value = on && allowed
    }
}
