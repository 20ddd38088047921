/*
 * Wraps a Koin view model lookup for FindRouteBottomPanelViewModel in a Function0. The instance is
 * fetched only when invoke runs, not when the provider is built.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.FindRouteBottomPanelViewModel

class FindRouteBottomPanelViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
) : Function0<FindRouteBottomPanelViewModel?> {

    override fun invoke(): FindRouteBottomPanelViewModel {
        // Repeated calls against the same owner store get back the view model already held in that
        // ViewModelStore rather than a new one.
        return callbacks.getViewModel(
            qualifier,
            FindRouteBottomPanelViewModel::class, owner, parameters
        )
    }
}
