/*
 * Creates a Koin ViewModelOwner from the component each time it is invoked. It requires a
 * ViewModelStoreOwner and adds the saved state registry only when the component provides one.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider19(
    private val callbacks: ComponentCallbacks
): Function0<ViewModelOwner?> { override fun invoke(): ViewModelOwner { return ViewModelOwner.from(callbacks as  androidx.lifecycle.ViewModelStoreOwner, callbacks as? androidx.savedstate.SavedStateRegistryOwner) }  }
