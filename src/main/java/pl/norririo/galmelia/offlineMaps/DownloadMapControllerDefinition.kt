/*
 * Koin definition lambda that builds a DownloadMapController, resolving each of its seven
 * collaborators from the given scope by type and ignoring any parameters passed in.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.galmelia.offlineMaps.mapController.download.DownloadMapController

internal val DownloadMapControllerDefinition = { scope: Scope, _: ParametersHolder ->
    DownloadMapController(
        downloadedTouristMapFactory = scope.get(),
        fileExtractorPolicy = scope.get(),
        mapStateRepository = scope.get(),
        downloadApi = scope.get(),
        currentUserStorage = scope.get(),
        eventsLogger = scope.get(),
        logger = scope.get()
    )

}
