/*
 * Koin definition that builds a RemoveMapController from the map state repository and map settings
 * resolved in the scope, plus a map directory file.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.offlineMaps.mapController.remove.RemoveMapController

internal val RemoveMapControllerDefinition = { scope: Scope, _: ParametersHolder ->
    RemoveMapController(
        mapStateRepository = scope.get(),
        mapSettings = scope.get(),
        mapDirectoryFile = ApplicationConstants.getMapDirectory(scope.androidApplication())
    )

}
