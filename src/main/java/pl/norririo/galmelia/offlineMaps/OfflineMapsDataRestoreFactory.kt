/*
 * Builds OfflineMapsDataRestore from six scope-resolved dependencies: the map and map state
 * repositories, a map factory, preferences, an events logger and a general logger, each matched by
 * its constructor parameter type.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.offlineMaps.restoreData.OfflineMapsDataRestore

internal object OfflineMapsDataRestoreFactory : (Scope, ParametersHolder) -> OfflineMapsDataRestore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OfflineMapsDataRestore {
        return OfflineMapsDataRestore(
            mapRepository = scope.get(),
            mapStateRepository = scope.get(),
            mapFactory = scope.get(),
            preferences = scope.get(),
            eventsLogger = scope.get(),
            galmeliaLogger = scope.get()
        )
    }
}
