/*
 * Obtains a RouteSearchMapViewModel through Koin's getViewModel each time it is invoked,
 * forwarding the stored qualifier, owner lambda and parameters lambda.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.userMap.search.map.RouteSearchMapViewModel

internal class RouteSearchMapViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> RouteSearchMapViewModel {

    override fun invoke(): RouteSearchMapViewModel {
        // Repeated calls against the same ViewModelStore from the owner lambda get one shared
        // instance. A null qualifier or parameters means that argument is not supplied.
        return callbacks.getViewModel<RouteSearchMapViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters
        )
    }
}
