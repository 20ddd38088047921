/*
 * Converts the component into a Koin ViewModelOwner on every invoke.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider21(
    private val callbacks: ComponentCallbacks
): Function0<ViewModelOwner?> {

    override fun invoke(): ViewModelOwner {
        // The hard cast throws ClassCastException for a component without a ViewModelStore, while
        // the safe cast passes null when it lacks a saved state registry.
        return ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
    }
}
