/*
 * Publishes window insets as LiveData while applying them as padding. listenForInsets must be
 * called once with the root and the drawer content view. After that, each insets dispatch posts a
 * new Insets value and pads the root on the left and right. It also pads the drawer content on the
 * top and bottom.
 */
package pl.norririo.galmelia.pro.buyProIntro

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.lifecycle.MutableLiveData
import pl.norririo.galmelia.coreAndroid.insets.Insets

internal class BuyProIntroInsets : MutableLiveData<Insets>() {
    fun listenForInsets(root: ViewGroup, navigationDrawerRoot: ViewGroup) {
        root.setOnApplyWindowInsetsListener { _: View, insets: WindowInsets ->
            applyInsets(insets, navigationDrawerRoot, root)
        }
    }

    private fun applyInsets(
            windowInsets: WindowInsets,
            navigationDrawerRoot: ViewGroup,
            root: ViewGroup
    ): WindowInsets {
        // postValue delivers later on the main thread. If several dispatches happen before
        // delivery, observers receive only the latest value.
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
                windowInsets.systemWindowInsetBottom
        )
        // Returns the insets unconsumed, so child views still receive them.
        return windowInsets
    }
}
