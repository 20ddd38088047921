/*
 * Models a map download's outcome as success with the downloaded map, failure with its cause,
 * forbidden, or no internet.
 */
package pl.norririo.galmelia.domain.map.download

import pl.norririo.galmelia.domain.map.download.touristMap.downloaded.DownloadedTouristMap

sealed class MapDownloadResult {

    class Success(val downloadedMap: DownloadedTouristMap): MapDownloadResult()

    class Failure(val throwable: Throwable) : MapDownloadResult() {
        /**
         * Printing runs at construction, so each Failure logs its stack trace once, whether or not
         * anyone inspects it.
         */
        init {
            throwable.printStackTrace()
        }
    }
    object Forbidden : MapDownloadResult()
    object NoInternet : MapDownloadResult()

}
