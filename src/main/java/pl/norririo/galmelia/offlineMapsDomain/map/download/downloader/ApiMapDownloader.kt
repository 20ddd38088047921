/*
 * Implements MapDownloader by opening download streams for a map's file and for its attachments.
 * Any Throwable raised while building the request or opening the stream is returned as
 * StreamConnectionResult.Failure, so callers inspect the result instead of catching exceptions.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.downloader

import java.io.InputStream

import okhttp3.ResponseBody

import pl.norririo.galmelia.core.file.download.FileDownloader
import pl.norririo.galmelia.core.file.download.StreamConnectionResult
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.offlineMapsDomain.map.download.urlCreator.MapUrlCreator
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class ApiMapDownloader(
    private val urlCreator: MapUrlCreator,
    private val fileDownloader: FileDownloader,
    private val mapDownloadApi: MapDownloadApi,
    private val currentUserStorage: CurrentUserStorage
) : MapDownloader {

    /**
     * Builds the map URL and reads the pro flag from the current user session, then hands both to
     * FileDownloader.
     */
    override suspend fun downloadMap(id: MapId): StreamConnectionResult {
        return try {
            val url = urlCreator.createMapUrl(id)
            val pro = currentUserStorage.currentUserSession.isPro()
            fileDownloader.download(url, pro)
        } catch (error: Throwable) {
            StreamConnectionResult.Failure(error)
        }
    }

    override suspend fun downloadAttachments(id: MapId): StreamConnectionResult {
        return try {
            // Attachments come from the routes endpoint keyed by the raw id.id value, without
            // going through MapUrlCreator.
            val response = mapDownloadApi.getRoutes(id.id).execute()
            val body: ResponseBody? = response.body()

            // A null body makes !! throw a NullPointerException, which the catch below returns as
            // Failure.
            val stream: InputStream = body!!.byteStream()
            // OkHttp's contentLength() returns -1 when the length is unknown, so consumers must
            // allow a negative length.
            StreamConnectionResult.Success(stream, body.contentLength())
        } catch (error: Throwable) {
            StreamConnectionResult.Failure(error)
        }
    }

}
