package pl.norririo.galmelia.offlineMapsPresentation.view.list.full

import android.view.ViewGroup
import android.view.WindowInsets
import androidx.lifecycle.MutableLiveData
import pl.norririo.galmelia.coreAndroid.insets.Insets

/**
 * Holds current window insets, cached in mutable live data
 */
class OfflineMapListInsets : MutableLiveData<Insets>() {


    /**
     * Applies insets to root and navigation drawer root and also posts them as new value
     */
    private fun applyInsets(
        insets: WindowInsets,
        navigationDrawerRoot: ViewGroup,
        root: ViewGroup
    ): WindowInsets {
        // postValue delivers later on the main thread, so observers may still see the previous
        // insets while padding is applied here.
        postValue(Insets(insets))
        // Bottom padding is always zero; the bottom inset reaches the screen only through the
        // posted value.
        root.setPadding(
            insets.systemWindowInsetLeft,
            insets.systemWindowInsetTop,
            insets.systemWindowInsetRight,
            0
        )
        navigationDrawerRoot.setPadding(
            0,
            insets.systemWindowInsetTop,
            0,
            0
        )

        // Returning the insets unconsumed lets child views receive them too.
        return insets
    }

    /**
     * Listens for insets. When insets have been applied it emits new Insets wrapper with updated value
     */
    fun listenForInsets(root: ViewGroup, navigationDrawerRoot: ViewGroup) {
        // A view keeps only one such listener, so calling this again replaces the previous one.
        root.setOnApplyWindowInsetsListener { view, insets ->
            applyInsets(insets, navigationDrawerRoot, root)
        }
    }
}
