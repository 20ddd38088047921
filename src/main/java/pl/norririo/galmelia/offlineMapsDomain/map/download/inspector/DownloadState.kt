/*
 * Outcomes of a download check; only ERROR carries data, namely the failure that caused it.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.inspector

sealed class DownloadState {

    object ALLOWED : DownloadState()

    object NOT_ALLOWED : DownloadState()

    class ERROR(val t: Throwable) : DownloadState()

    object NO_INTERNET : DownloadState()

}
