/*
 * Publishes window insets to observers and pads two views from them; nothing happens until
 * listenForInsets registers on the root, after which each insets dispatch there runs applyInsets.
 */
package pl.norririo.galmelia.recordTrack.addPoi

import android.view.ViewGroup
import android.view.WindowInsets
import androidx.lifecycle.MutableLiveData
import pl.norririo.galmelia.coreAndroid.insets.Insets

class AddPoiInsets : MutableLiveData<Insets>() {

    private fun applyInsets(
        windowInsets: WindowInsets,
        navigationDrawerRoot: ViewGroup,
        root: ViewGroup
    ): WindowInsets {
        postValue(Insets(windowInsets))

        // Root vertical padding stays zero; only the side insets apply here, while the top inset
        // goes to the drawer root.
        root.setPadding(
            windowInsets.systemWindowInsetLeft,
            0,
            windowInsets.systemWindowInsetRight,
            0
        )

        navigationDrawerRoot.setPadding(0, windowInsets.systemWindowInsetTop, 0, 0)
        // Returned unchanged rather than consumed.
        return windowInsets
    }

    fun listenForInsets(root: ViewGroup, navigationDrawerRoot: ViewGroup) {
        root.setOnApplyWindowInsetsListener { v, insets ->
            applyInsets(insets, navigationDrawerRoot, root)
        }
    }
}
