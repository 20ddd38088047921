/*
 * Resolves AndroidNavigationViewModel lazily. The constructor only keeps the Koin lookup inputs,
 * and each invoke asks Koin for the view model bound to the ViewModelStore of the owner function's
 * result.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.library.navigationViewLibrary.AndroidNavigationViewModel

class AndroidNavigationViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
): Function0<AndroidNavigationViewModel?> {

    /**
     * Returns a non-null value although the Function0 type argument is nullable, which Kotlin
     * allows as a covariant override.
     */
    override fun invoke(): AndroidNavigationViewModel {
        return callbacks.getViewModel(qualifier, AndroidNavigationViewModel::class, owner, parameters)
    }
}
