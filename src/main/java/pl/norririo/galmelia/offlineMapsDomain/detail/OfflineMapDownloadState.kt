/*
 * Whether a map is downloaded and, if so, marked valid.
 */
package pl.norririo.galmelia.offlineMapsDomain.detail

sealed class OfflineMapDownloadState {
    object NotDownloaded: OfflineMapDownloadState()

    class Downloaded(val isValid: Boolean): OfflineMapDownloadState()
}
