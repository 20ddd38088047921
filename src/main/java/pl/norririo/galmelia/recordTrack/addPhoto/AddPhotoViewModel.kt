/*
 * Turns a picked or captured photo into a point of interest on the track being recorded, then
 * reports the outcome through a LiveData event. addPhoto runs on the IO dispatcher. It converts
 * the file to jpg, resizes and rotates it, and moves it into the files directory. It then passes
 * the file to the recording controller with empty texts and the default category. Every branch
 * posts a SavedStatus, and the saving flag starts from the application configuration.
 */
package pl.norririo.galmelia.recordTrack.addPhoto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File

import kotlinx.coroutines.launch

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.coreAndroid.file.FileModifier
import pl.norririo.galmelia.coreAndroid.photo.PhotoPicker
import pl.norririo.galmelia.coreAndroid.photo.PhotoPickerType
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController

class AddPhotoViewModel constructor(
    private val recordTrackController: RecordTrackController,
    val photoPicker: PhotoPicker,
    private val fileModificator: FileModifier,
    configuration: ApplicationConfiguration,
    private val permissions: SuspendPermissions,
) : ViewModel() {

    private val photoSaveMutableEventLiveData = MutableLiveData<LifecycledObject<SavedStatus>>()
    val photoSaveEventLiveData: LiveData<LifecycledObject<SavedStatus>> = photoSaveMutableEventLiveData

    /**
     * Read once at construction, so only calls to shouldSavePhoto replace it afterwards.
     */
    private var shouldSavePhoto = configuration.savePhotoCopyInPhoneGallery

    fun addPhoto(file: File, location: LatLngAlt, pickerType: PhotoPickerType) {
        viewModelScope.launch(DispatcherProvider.IO) {
            var savedCorrectly = false
            var error: Throwable? = null
            try {
                val jpegFile = fileModificator.changeExtensionTo(file, "jpg")
                // A null result from resizing becomes an exception, so the outer catch posts a
                // failed status with no gallery file.
                val resizedFile = fileModificator.resizeAndRotateImage(jpegFile) ?: throw IllegalStateException()
                val filesDirFile = fileModificator.saveToFilesDirAndRemoveFromCache(resizedFile)
                if (filesDirFile.exists()) {
                    // A failed delete is ignored, since the photo already exists in the files
                    // directory.
                    runCatching { jpegFile.delete() }
                }
                // A failure while adding the POI is reported in the status instead of aborting
                try {
                    savedCorrectly = recordTrackController.addPoi("", "", location, filesDirFile, PoiCategory.getDefaultCategory())
                } catch (e: Throwable) {
                    error = e
                    savedCorrectly = false
                }

                val galleryFile: File? = if (shouldSaveInGallery(pickerType)) filesDirFile else null

                postEvent(photoSaveMutableEventLiveData, SavedStatus(savedCorrectly, galleryFile, error))
            } catch (e: Throwable) {
                postEvent(photoSaveMutableEventLiveData, SavedStatus(false, null, e))
            }
        }
    }

    fun shouldSavePhoto(shouldSave: Boolean) {
        this.shouldSavePhoto = shouldSave
    }

    /**
     * Checks run in order and stop at the first false, so storage permission is only requested for
     * camera photos with saving turned on.
     */
    private suspend fun shouldSaveInGallery(pickerType: PhotoPickerType): Boolean {
        return when {
            pickerType != PhotoPickerType.CAMERA -> false
            !shouldSavePhoto -> false
            !permissions.requestExternalStorageWrite() -> false
            else -> true
        }
    }

    /**
     * galleryFile is non-null only when the photo should also go to the gallery, and t holds the
     * error from addPoi or from the file steps.
     */
    data class SavedStatus(
        val savedCorrectly: Boolean,
        val galleryFile: File?,
        val t: Throwable? = null,
    )
}
