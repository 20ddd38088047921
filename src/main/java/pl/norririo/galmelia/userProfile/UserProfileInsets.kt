/*
 * Republishes the root view's window insets as LiveData and pads the profile views clear of the
 * system bars. listenForInsets must be called once the views exist; after that each inset dispatch
 * runs applyInsets.
 */
package pl.norririo.galmelia.userProfile

import android.view.ViewGroup
import android.view.WindowInsets

import androidx.lifecycle.MutableLiveData

import pl.norririo.galmelia.coreAndroid.insets.Insets

class UserProfileInsets : MutableLiveData<Insets>() {

    private fun applyInsets(
        windowInsets: WindowInsets,
        navigationDrawerRoot: ViewGroup,
        root: ViewGroup,
    ): WindowInsets {
        // postValue delivers on the main thread later, so observers see the insets after this
        // padding is applied.
        postValue(Insets(windowInsets))
        root.setPadding(
            windowInsets.systemWindowInsetLeft,
            windowInsets.systemWindowInsetTop,
            windowInsets.systemWindowInsetRight,
            0
        )
        navigationDrawerRoot.setPadding(0,windowInsets.systemWindowInsetTop,0,0)
        // Returning the insets unconsumed lets the dispatch continue to child views.
        return windowInsets
    }

    fun listenForInsets(root: ViewGroup, navigationDrawerRoot: ViewGroup) {
        root.setOnApplyWindowInsetsListener { _, windowInsets ->
            applyInsets(windowInsets, navigationDrawerRoot, root)
        }
    }
}
