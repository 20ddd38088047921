/*
 * Fetches MyMapViewModel through Koin's getSharedViewModel, taking the store owner from the
 * supplied owner factory, and returns it typed as a plain ViewModel.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MyMapViewModelLookup(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel = fragment.getSharedViewModel<MyMapViewModel>(
        qualifier,
        { owner().storeOwner },
        null,
        parameters
    )
}
