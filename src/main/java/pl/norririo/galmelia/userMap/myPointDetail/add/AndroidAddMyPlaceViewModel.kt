/*
 * Hands a photo file to the shared add-point model on the view model's scope. The file is given a
 * jpg extension, then resized and rotated, read into bytes and passed to `model.setPhoto`. Any
 * exception ends in `model.sendError`.
 */
package pl.norririo.galmelia.userMap.myPointDetail.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlin.io.readBytes
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.galmelia.coreAndroid.file.FileModifier
import pl.norririo.galmelia.coreAndroid.photo.PhotoPicker
import pl.norririo.galmelia.screen.addMyMapPoint.AddMyMapPointViewModel

class AndroidAddMyPlaceViewModel(
    val photoPicker: PhotoPicker,
    private val fileModifier: FileModifier,
    val model: AddMyMapPointViewModel
) : ViewModel() {

    /**
     * The returned Job lets a caller wait for or cancel the processing.
     */
    fun setPhoto(photoFile: File): Job {
        return viewModelScope.launch {
            try {
                val fileWithChangedExtension = fileModifier.changeExtensionTo(photoFile, "jpg")
                // A null result from resizing becomes an exception, so it takes the same error
                // path as a failure.
                val imageFile = fileModifier.resizeAndRotateImage(fileWithChangedExtension)
                    ?: throw IllegalStateException()
                model.setPhoto(imageFile.readBytes())
            } catch (exception: Exception) {
                model.sendError()
            }
        }
    }
}
