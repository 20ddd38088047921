/*
 * Models the four outcomes of a map download: only success carries the downloaded map, and only
 * failure carries a cause.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download

import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.downloaded.DownloadedTouristMap

sealed class MapDownloadResult{
    class Success(val downloadedMap: DownloadedTouristMap): MapDownloadResult()
    class Failure(val throwable: Throwable): MapDownloadResult(){
        /**
         * The stack trace is printed as soon as a failure is built.
         */
        init {
            throwable.printStackTrace()
        }
    }
    object Forbidden: MapDownloadResult()
    object NoInternet: MapDownloadResult()
}
