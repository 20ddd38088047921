package pl.norririo.galmelia.coreAndroid.whatsNew

import androidx.lifecycle.ViewModel

/** State of the what's new screen that outlives a configuration change. */
class WhatsNewViewModel(
    private val newVersionRepository: NewVersionRepository,
) : ViewModel() {
    var moreOptionsVisible: Boolean = false

    val newVersion: String?
        get() = newVersionRepository.newVersion

    fun isNewVersionAvailable(): Boolean = newVersion != null
}
