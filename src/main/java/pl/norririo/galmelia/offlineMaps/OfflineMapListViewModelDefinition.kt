/*
 * Koin definition that builds the offline map list view model, taking its list controller from the
 * scope; parameters are ignored.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.galmelia.offlineMaps.view.list.OfflineMapListViewModel

internal val OfflineMapListViewModelDefinition = { scope: Scope, _: ParametersHolder ->
    OfflineMapListViewModel(
        listController = scope.get()
    )

}
