/*
 * Returns a Koin ViewModelOwner built from the wrapped component each time it is invoked.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class UserMapFeatureActivityOwner43 (private val callbacks: ComponentCallbacks) : () -> ViewModelOwner  {
       /**
        * The hard cast throws for a component that is not a ViewModelStoreOwner; the safe cast
        * gives a null saved-state owner instead.
        */
       override fun invoke(): ViewModelOwner = ViewModelOwner.from(
                callbacks as ViewModelStoreOwner,
                callbacks as? SavedStateRegistryOwner
       )
   }
