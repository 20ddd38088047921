/*
 * Builds a Koin ViewModelOwner from the held component on demand, to serve as the owner argument
 * of a view-model lookup.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class RouteSearchMapViewModelOwner(
    private val callbacks: ComponentCallbacks
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        // The hard cast throws ClassCastException if callbacks is not a ViewModelStoreOwner. A
        // missing SavedStateRegistryOwner becomes null and does not fail.
        return ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner
        )
    }
}
