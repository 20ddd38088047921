/*
 * Publishes each window inset dispatch as LiveData and applies it as padding: the root gets the
 * left and right system insets, and the drawer root gets the top inset. Nothing happens until
 * listenForInsets registers the listener on root.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.view.ViewGroup
import android.view.WindowInsets
import androidx.lifecycle.MutableLiveData
import pl.norririo.galmelia.coreAndroid.insets.Insets

class UserMapInsets : MutableLiveData<Insets>() {

    private fun applyInsets(
        windowInsets: WindowInsets,
        navigationDrawerRoot: ViewGroup,
        root: ViewGroup
    ): WindowInsets {
        // postValue delivers the value on the main thread, so with rapid updates observers may see
        // only the latest one.
        postValue(Insets(windowInsets))
        root.setPadding(
            windowInsets.systemWindowInsetLeft,
            0,
            windowInsets.systemWindowInsetRight,
            0,
        )
        navigationDrawerRoot.setPadding(0, windowInsets.systemWindowInsetTop, 0, 0)
        return windowInsets
    }

    fun listenForInsets(root: ViewGroup, navigationDrawerRoot: ViewGroup) {
        root.setOnApplyWindowInsetsListener { _, insets ->
            applyInsets(insets, navigationDrawerRoot, root)
        }
    }

}
