/*
 * Publishes window insets as LiveData and pads the settings layout to match them. Once
 * listenForInsets installs a listener on root, each inset dispatch posts a new Insets value and
 * resets both paddings.
 */
package pl.norririo.galmelia.settings

import android.view.ViewGroup
import android.view.WindowInsets
import androidx.lifecycle.MutableLiveData
import pl.norririo.galmelia.coreAndroid.insets.Insets

class SettingsInsets : MutableLiveData<Insets>() {

    fun listenForInsets(root: ViewGroup, navigationDrawerRoot: ViewGroup) {
        root.setOnApplyWindowInsetsListener { v, windowInsets ->
            applyInsets(windowInsets, navigationDrawerRoot, root)
        }
    }

    private fun applyInsets(
        windowInsets: WindowInsets,
        navigationDrawerRoot: ViewGroup,
        root: ViewGroup
    ): WindowInsets {
        // postValue delivers on the main thread later, so observers see only the latest value.
        postValue(Insets(windowInsets))
        // Only left, top and right are applied; bottom stays 0.
        root.setPadding(
            /* left = */ windowInsets.systemWindowInsetLeft,
            /* top = */ windowInsets.systemWindowInsetTop,
            /* right = */ windowInsets.systemWindowInsetRight,
            /* bottom = */ 0
        )
        navigationDrawerRoot.setPadding(
            0,
            windowInsets.systemWindowInsetTop,
            0,
            0
        )
        // Returned unconsumed, so the insets are not marked as handled.
        return windowInsets
    }
}
