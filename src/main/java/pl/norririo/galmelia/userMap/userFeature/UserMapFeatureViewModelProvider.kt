/*
 * Turns a Koin view model request for UserMapFeatureViewModel into a no-argument function. Each
 * time it is invoked, it performs the lookup against the owner's ViewModelStore.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Obtains the view model for the component through Koin
class UserMapFeatureViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
): Function0<UserMapFeatureViewModel?> {

    override fun invoke(): UserMapFeatureViewModel {
        // Passing owner and parameters as functions lets Koin evaluate them only during this
        // lookup.
        return callbacks.getViewModel(qualifier, UserMapFeatureViewModel::class, owner, parameters)
    }
}
