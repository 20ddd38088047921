/*
 * Looks up a RouteResultViewModel through Koin's getViewModel on every call, passing on the stored
 * qualifier, owner lambda and parameters lambda.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.userMap.search.result.data.RouteResultViewModel

internal class RouteResultViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> RouteResultViewModel {

    override fun invoke(): RouteResultViewModel {
        // The instance lives in the ViewModelStore picked by the owner lambda, so calls against
        // one store share it. A null qualifier or parameters passes none.
        return callbacks.getViewModel<RouteResultViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters
        )
    }
}
