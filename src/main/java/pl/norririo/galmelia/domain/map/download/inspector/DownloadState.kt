/*
 * Results of a download check; ERROR carries the exception that caused it.
 */
package pl.norririo.galmelia.domain.map.download.inspector

sealed class DownloadState {
    object ALLOWED :DownloadState()
    object NOT_ALLOWED: DownloadState()
    object NO_INTERNET: DownloadState()
    class ERROR(val t: Throwable): DownloadState()
}
