/*
 * Immutable state for the active-map pick screen. With the defaults no map is picked, no status
 * flag is set, isActive is true, and the name is empty with no photos.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.data

import pl.norririo.library.presentationUtils.photo.Photo

data class ActiveMapPickViewState(
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val isActive: Boolean = true,
    val isPicked: Boolean = false,
    val coverPhoto: Photo? = null,
    val mapName: String = "",
    val publisherPhoto: Photo? = null,
    val legendPhoto: Photo? = null
)
