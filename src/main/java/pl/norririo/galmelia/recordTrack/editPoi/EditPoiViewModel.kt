/*
 * A thin pass-through to RecordTrackController. getPoi suspends in the caller's coroutine, while
 * editPoi and deletePoi run in viewModelScope, so the caller is not held up and the work is
 * cancelled if the view model is cleared.
 */
package pl.norririo.galmelia.recordTrack.editPoi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.coreAndroid.photo.PhotoPicker
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedPoi
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController

/** Edits or removes a place of the track being recorded. */
class EditPoiViewModel(
    private val recordingController: RecordTrackController,
    @Suppress("unused") private val permission: SuspendPermissions,
    val photoPicker: PhotoPicker,
) : ViewModel() {

    /**
     * Suspends until the controller returns the record; the caller chooses the coroutine.
     */
    suspend fun getPoi(id: Int): RecordedPoi = recordingController.getPoi(id)

    /**
     * Returns the launched Job, so a caller that must wait for the edit can join it.
     */
    fun editPoi(id: Int, name: String, description: String, location: LatLngAlt, photo: Photo.File, category: PoiCategory) =
        viewModelScope.launch { recordingController.editPoi(id, name, description, location, photo, category) }

    fun deletePoi(id: Int) = viewModelScope.launch { recordingController.deletePoi(id) }
}
