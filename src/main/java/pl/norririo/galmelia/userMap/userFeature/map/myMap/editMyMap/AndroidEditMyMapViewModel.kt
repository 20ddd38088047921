/*
 * Wraps EditMyMapViewModel in an Android ViewModel and turns a picked photo file into image bytes
 * for it on viewModelScope.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.galmelia.coreAndroid.file.FileModifier
import pl.norririo.galmelia.coreAndroid.photo.PhotoPicker

class AndroidEditMyMapViewModel(
    val photoPicker: PhotoPicker,
    private val fileModifier: FileModifier,
    val model: EditMyMapViewModel
) : ViewModel() {

    /**
     * Each call launches its own coroutine and returns its Job, so a caller can wait for or cancel
     * it.
     */
    fun setPhoto(photoFile: File): Job = viewModelScope.launch {
        try {
            val jpgFile = fileModifier.changeExtensionTo(photoFile, "jpg")
            // A null from the resize step is raised as an exception, so the model gets showError
            // rather than setPhoto.
            val resizedFile = fileModifier.resizeAndRotateImage(jpgFile)
                ?: throw IllegalStateException()
            model.setPhoto(resizedFile.readBytes())
        } catch (e: Exception) {
            model.showError()
        }
    }

}
