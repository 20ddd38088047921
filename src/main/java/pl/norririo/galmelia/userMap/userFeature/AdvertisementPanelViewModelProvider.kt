/*
 * Supplies AdvertisementPanelViewModel through Koin as a no-argument function. The constructor
 * only stores the component, qualifier, owner factory and parameter factory, and the lookup itself
 * runs when invoke is called.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.userMap.userFeature.advertisment.AdvertisementPanelViewModel

class AdvertisementPanelViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
) : Function0<AdvertisementPanelViewModel?> {

    override fun invoke(): AdvertisementPanelViewModel {
        // A null qualifier selects the unqualified definition. Owner and parameters are passed as
        // functions rather than values, leaving Koin to call them during the lookup.
        return callbacks.getViewModel(
            qualifier,
            AdvertisementPanelViewModel::class, owner, parameters
        )
    }
}
