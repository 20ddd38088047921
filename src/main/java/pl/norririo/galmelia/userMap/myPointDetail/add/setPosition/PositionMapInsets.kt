/*
 * Publishes window insets as LiveData and spreads them over two views. Once listenForInsets sets a
 * listener on the root, each inset dispatch posts a new Insets value to observers, pads the root
 * on its left and right, and pads the drawer root at the top.
 */
package pl.norririo.galmelia.userMap.myPointDetail.add.setPosition

import android.view.ViewGroup
import android.view.WindowInsets

import androidx.lifecycle.MutableLiveData

import pl.norririo.galmelia.coreAndroid.insets.Insets

class PositionMapInsets : MutableLiveData<Insets>() {


    private fun applyInsets(
        windowInsets: WindowInsets,
        navigationDrawerRoot: ViewGroup,
        root: ViewGroup,
    ): WindowInsets {

        // postValue hands the value over on the main thread later, so observers get it after this
        // method has set the paddings below.
        postValue(Insets(windowInsets))

        // Horizontal insets go to the root, the top inset to the drawer; other sides are reset.
        root.setPadding(
            windowInsets.systemWindowInsetLeft,
            0,
            windowInsets.systemWindowInsetRight,
            0
        )


        navigationDrawerRoot.setPadding(0, windowInsets.systemWindowInsetTop, 0, 0)

        // Returning the insets unconsumed lets child views still receive them.
        return windowInsets
    }

    fun listenForInsets(
        root: ViewGroup,
        navigationDrawerRoot: ViewGroup,
    ) {
        // Replaces any listener already set on root, and no insets are handled before this call.
        root.setOnApplyWindowInsetsListener { v, insets ->

            applyInsets(insets, navigationDrawerRoot, root)

        }
    }
}
