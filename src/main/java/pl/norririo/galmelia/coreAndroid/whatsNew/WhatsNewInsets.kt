package pl.norririo.galmelia.coreAndroid.whatsNew

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import pl.norririo.galmelia.coreAndroid.insets.Insets

/** Posts the window insets of the what's new screen and pads its drawer below the status bar. */
class WhatsNewInsets : MutableLiveData<Insets>() {

    fun listenForInsets(root: ViewGroup, navigationDrawerRoot: ViewGroup) {
        root.setOnApplyWindowInsetsListener { _, windowInsets ->
            postValue(Insets(windowInsets))
            navigationDrawerRoot.setPadding(0, windowInsets.systemWindowInsetTop, 0, 0)
            windowInsets
        }
    }
}
