/*
 * Progress bar flags, a progress value and a message resource for a map download.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data

data class MapDownloadProgress(
    val indeterminate: Boolean,
    val showProgress: Boolean,
    val progress: Int,
    val progressMessageResource: Int
)
