/*
 * Keeps the latest window insets as LiveData and pads two views from them. Once listenForInsets
 * has registered the listener on root, each inset dispatch posts the insets, pads root left and
 * right, and pads the drawer root at the top.
 */
package pl.norririo.galmelia.trips.editRoute.addWaypoint

import android.view.ViewGroup
import android.view.WindowInsets

import androidx.lifecycle.MutableLiveData

import pl.norririo.galmelia.coreAndroid.insets.Insets

class AddWaypointInsets: MutableLiveData<Insets>() {
    private fun applyInsets(windowInsets: WindowInsets, navigationDrawerRoot: ViewGroup, root: ViewGroup): WindowInsets {
        // postValue hands the value to the main thread, so observers may see it only after this
        // listener returns.
        postValue(Insets(windowInsets))
        root.setPadding(
            windowInsets.systemWindowInsetLeft,
            0,
            windowInsets.systemWindowInsetRight,
            0
        )
        navigationDrawerRoot.setPadding(0, windowInsets.systemWindowInsetTop, 0, 0)
        // The insets are returned unconsumed, so root's children still receive them.
        return windowInsets
    }

    fun listenForInsets(root: ViewGroup, navigationDrawerRoot: ViewGroup) {
        root.setOnApplyWindowInsetsListener { _, insets -> applyInsets(insets, navigationDrawerRoot, root) }
    }
}
