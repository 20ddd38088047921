/*
 * Prepares a picked photo file for the shared edit model. setPhoto gives the file a jpg extension,
 * resizes and rotates it, reads its bytes and passes them to model.setPhoto. Any exception in
 * these steps, including a null result from resizing, goes to model.sendError instead.
 */
package pl.norririo.galmelia.userMap.myPointDetail.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import pl.norririo.galmelia.coreAndroid.file.FileModifier
import pl.norririo.galmelia.coreAndroid.photo.PhotoPicker
import pl.norririo.galmelia.screen.editMyMapPoint.EditMyMapPointViewModel

class AndroidEditMyPlaceViewModel(
    val photoPicker: PhotoPicker,
    private val fileModifier: FileModifier,
    val model: EditMyMapPointViewModel,
) : ViewModel() {


    /**
     * Runs in viewModelScope, so the work is cancelled when this ViewModel is cleared.
     */
    fun setPhoto(photoFile: File): Job = viewModelScope.launch {
        try {
            val newFile = fileModifier.changeExtensionTo(photoFile, "jpg")
            // A null result becomes an exception so it takes the same error path as the other
            // failures.
            val comparedFile = fileModifier.resizeAndRotateImage(newFile) ?: throw IllegalStateException()
            val bytes = comparedFile.readBytes()
            model.setPhoto(bytes)
        } catch (e: Exception) {
            model.sendError()
        }

    }
}
