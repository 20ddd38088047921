/*
 * Wires an ApiMapDownloader from the scope's URL creator, download API and current-user URL
 * storage, plus a FileDownloader built right here.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.core.file.download.FileDownloader
import pl.norririo.galmelia.domain.map.download.downloader.ApiMapDownloader
import pl.norririo.galmelia.domain.map.download.downloader.MapDownloader

internal object MapDownloaderFactory : (Scope, ParametersHolder) -> MapDownloader {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MapDownloader {
        return ApiMapDownloader(
            urlCreator = scope.get(),
            fileDownloader = FileDownloader(
                deviceInterceptor = scope.get(),
                authenticationInterceptor = scope.get()
            ),
            api = scope.get(),
            currentUserUrlStorage = scope.get()
        )
    }
}
