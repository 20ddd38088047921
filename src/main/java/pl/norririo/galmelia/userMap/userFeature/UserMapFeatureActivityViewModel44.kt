/*
 * Wraps one Koin getViewModel call in a no-argument function that yields an
 * AndroidEditMyMapViewModel from the store the owner lambda points to.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap.AndroidEditMyMapViewModel

class UserMapFeatureActivityViewModel44 (
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * Qualifier and parameters pass through unchanged and may be null; owner is handed over as a
     * lambda, not evaluated here.
     */
    override fun invoke(): ViewModel = callbacks.getViewModel(qualifier, AndroidEditMyMapViewModel::class, owner, parameters)
}
