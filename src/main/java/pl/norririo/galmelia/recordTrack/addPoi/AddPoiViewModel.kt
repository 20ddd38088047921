package pl.norririo.galmelia.recordTrack.addPoi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.coreAndroid.file.FileModifier
import pl.norririo.galmelia.coreAndroid.photo.PhotoPicker
import pl.norririo.galmelia.coreAndroid.photo.PhotoPickerType
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController

/** The add-place screen of a recording: a named place at a position, with an optional photo. */
class AddPoiViewModel(
    private val recordingController: RecordTrackController,
    private val permission: SuspendPermissions,
    val photoPicker: PhotoPicker,
    private val modifyPhotoFile: FileModifier,
    private val photoConfiguration: ApplicationConfiguration,
) : ViewModel() {

    var photo: File? = null
        private set
    var category: PoiCategory = PoiCategory.defaultCategory

    private val mutableViewEvent = EventFlow<AddPoiViewEvent>()
    val viewEvent = mutableViewEvent.asFlow()

    /**
     * Only a photo taken with the camera here is offered to the gallery: the map has decided for a
     * photo it hands in, and one picked from the gallery is there already.
     */
    fun setPhoto(file: File?, pickerType: PhotoPickerType? = null) = viewModelScope.launch {
        photo = file?.let { modifyPhotoFile.saveToFilesDirAndRemoveFromCache(modifyPhotoFile.resizeAndRotateImage(it)) }
        if (file != null && pickerType == PhotoPickerType.CAMERA && photoConfiguration.savePhotoCopyInPhoneGallery) {
            mutableViewEvent.emitEvent(
                if (permission.requestExternalStorageWrite()) AddPoiViewEvent.SaveInGallery(photo!!) else AddPoiViewEvent.NoPermissionError
            )
        }
    }

    /** A place needs a name; it is stored in the track being recorded. */
    fun savePoi(name: String, description: String, position: LatLngAlt) = viewModelScope.launch {
        if (name.isBlank()) return@launch mutableViewEvent.emitEvent(AddPoiViewEvent.SavePoi(emptyName = true, savedCorrectly = false))
        val event = try {
            val file = photo
            val saved = if (file != null) recordingController.addPoi(name, description, position, file, category)
            else recordingController.addPoi(name, description, position, category)
            AddPoiViewEvent.SavePoi(emptyName = false, savedCorrectly = saved)
        } catch (throwable: Throwable) {
            AddPoiViewEvent.SavePoi(emptyName = false, savedCorrectly = false, throwable = throwable)
        }
        mutableViewEvent.emitEvent(event)
    }
}
