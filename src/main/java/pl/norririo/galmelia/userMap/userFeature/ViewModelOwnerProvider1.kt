package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

// Builds the ViewModelOwner of the component, with its saved state registry when it has one
class ViewModelOwnerProvider1(
    private val callbacks: ComponentCallbacks
): Function0<ViewModelOwner?> {

    /**
     * Throws ClassCastException unless the component is a ViewModelStoreOwner. A component without
     * a saved state registry just passes null.
     */
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
    }
}
