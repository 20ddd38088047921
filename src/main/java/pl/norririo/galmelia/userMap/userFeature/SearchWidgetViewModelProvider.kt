/*
 * Defers a Koin lookup of SearchWidgetViewModel until invoke. The four constructor values are kept
 * as given and handed to getViewModel on every call.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.search.searchView.SearchWidgetViewModel

class SearchWidgetViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
) : Function0<SearchWidgetViewModel?> {

    /**
     * The declared return is non-null, narrowing the nullable SearchWidgetViewModel? of the
     * Function0 interface.
     */
    override fun invoke(): SearchWidgetViewModel {
        return callbacks.getViewModel(
            qualifier,
            SearchWidgetViewModel::class, owner, parameters
        )
    }
}
