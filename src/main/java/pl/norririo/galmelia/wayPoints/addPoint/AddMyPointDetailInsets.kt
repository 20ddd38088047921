/*
 * Applies window insets to a screen and publishes them as LiveData. listenForInsets installs a
 * listener on root, and each inset dispatch posts an Insets value, pads root at its left and right
 * edges and pads the drawer root at its top.
 */
package pl.norririo.galmelia.wayPoints.addPoint

import android.view.ViewGroup
import android.view.WindowInsets
import androidx.lifecycle.MutableLiveData
import pl.norririo.galmelia.coreAndroid.insets.Insets

class AddMyPointDetailInsets : MutableLiveData<Insets>() {

    private fun applyInsets(
        windowInsets: WindowInsets,
        navigationDrawerRoot: ViewGroup,
        root: ViewGroup
    ): WindowInsets {
        // postValue may be called from any thread, but observers see only the latest value when
        // several are posted quickly.
        postValue(Insets(windowInsets))
        root.setPadding(
            windowInsets.systemWindowInsetLeft,
            0,
            windowInsets.systemWindowInsetRight,
            0
        )

        navigationDrawerRoot.setPadding(
            0,
            windowInsets.systemWindowInsetTop,
            0,
            0
        )

        return windowInsets
    }

    /**
     * Replaces any insets listener already set on root; the lambda ignores v and uses the captured
     * root.
     */
    fun listenForInsets(root: ViewGroup, navigationDrawerRoot: ViewGroup) {
        root.setOnApplyWindowInsetsListener { v, insets ->
            applyInsets(
                insets,
                navigationDrawerRoot,
                root
            )
        }
    }
}
