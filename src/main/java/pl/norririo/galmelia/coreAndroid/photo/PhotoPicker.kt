package pl.norririo.galmelia.coreAndroid.photo

import android.app.Activity
import android.content.Intent
import java.io.File

/** Where a picked photo came from. */
enum class PhotoPickerType { CAMERA, GALLERY }

/** Receives the photo files a picker returns. */
interface PhotoCallbacks {
    fun onMediaFilesPicked(callRequest: Int, pickerType: PhotoPickerType, imageFiles: List<File>)
    fun onCanceled()
    fun onImagePickerError(error: Throwable)
}

/** Opens the camera or the gallery and turns the answer into files. */
interface PhotoPicker {
    fun openGallery(callRequest: Int, activity: Activity)
    fun openCameraForImage(callRequest: Int, activity: Activity)
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callbacks: PhotoCallbacks)
}
