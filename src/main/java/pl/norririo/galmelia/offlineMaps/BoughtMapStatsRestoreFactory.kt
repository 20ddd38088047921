/*
 * Builds a BoughtMapStatsRestore for Koin. Its context is the Android Application, and it resolves
 * the current-user storage and the map state and map stats repositories from the same scope.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.offlineMaps.restoreData.BoughtMapStatsRestore

internal object BoughtMapStatsRestoreFactory : (Scope, ParametersHolder) -> BoughtMapStatsRestore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BoughtMapStatsRestore {
        return BoughtMapStatsRestore(
            context = scope.androidApplication(),
            currentUserStorage = scope.get(),
            mapStateRepository = scope.get(),
            mapStatsRepository = scope.get(),
        )
    }
}
