/*
 * Gives a deferred Koin lookup of FindRouteTopPanelViewModel. The component, optional qualifier,
 * and owner and parameter factories are kept until invoke is called.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteTopPanelViewModel

class FindRouteTopPanelViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
): Function0<FindRouteTopPanelViewModel?> {

    override fun invoke(): FindRouteTopPanelViewModel {
        // A null parameters function means the view model definition receives no injected
        // parameters.
        return callbacks.getViewModel(qualifier, FindRouteTopPanelViewModel::class, owner, parameters)
    }
}
