/*
 * Provides RouteSearchFeatureViewModel on demand through Koin, resolving it against the
 * ViewModelOwner built by the owner function, with an optional qualifier and parameter set.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.userMap.search.RouteSearchFeatureViewModel

class RouteSearchFeatureViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
): Function0<RouteSearchFeatureViewModel?> {

    override fun invoke(): RouteSearchFeatureViewModel {
        // Calling invoke again for the same owner store yields the retained view model, not a
        // fresh one.
        return callbacks.getViewModel(qualifier, RouteSearchFeatureViewModel::class, owner, parameters)
    }
}
