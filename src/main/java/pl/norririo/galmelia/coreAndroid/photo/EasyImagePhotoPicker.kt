/*
 * A screen opens the camera or gallery with its own request number. It then passes its activity
 * result to handleActivityResult, which decodes the number and reports a file, a cancel or an
 * error to the callbacks.
 */
package pl.norririo.galmelia.coreAndroid.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import java.io.File

/**
 * Picks photos with the system's camera and gallery screens; the answer is copied to a file in
 * the cache folder. The request code carries the caller's request and the picker type.
 */
class EasyImagePhotoPicker(private val context: Context) : PhotoPicker {

    override fun openGallery(callRequest: Int, activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // The code packs callRequest and the picker bit: callRequest 3 gives 3*2+0 = 6 for the
        // gallery and 7 for the camera.
        activity.startActivityForResult(intent, callRequest * 2 + GALLERY)
    }

    override fun openCameraForImage(callRequest: Int, activity: Activity) {
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), callRequest * 2 + CAMERA)
    }

    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        activity: Activity,
        callbacks: PhotoCallbacks,
    ) {
        // Negative codes cannot come from the open calls with a non-negative callRequest, so they
        // are ignored.
        if (requestCode < 0) return
        // An odd code means camera, for example 7 % 2 = 1.
        val type = if (requestCode % 2 == CAMERA) PhotoPickerType.CAMERA else PhotoPickerType.GALLERY
        // A cancelled result or a missing intent goes to onCanceled before any file is created.
        if (resultCode != Activity.RESULT_OK || data == null) return callbacks.onCanceled()
        try {
            val file = File.createTempFile("photo", ".jpg", context.cacheDir)
            val uri = data.data
            if (uri != null) {
                // Gallery answers carry a content URI, whose bytes are copied unchanged into the
                // cache file.
                context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            } else {
                // Without a URI, the camera's extras hold a bitmap, which is saved as a JPEG at
                // quality 95.
                @Suppress("DEPRECATION")
                val bitmap = data.extras?.get("data") as Bitmap
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            }
            // Integer division drops the picker bit: 7 / 2 = 3, the caller's request.
            callbacks.onMediaFilesPicked(requestCode / 2, type, listOf(file))
        } catch (throwable: Throwable) {
            // Any failure, such as a null stream, a missing bitmap or an I/O error, goes here
            // instead of the success callback.
            callbacks.onImagePickerError(throwable)
        }
    }

    private companion object {
        const val GALLERY = 0
        const val CAMERA = 1
    }
}
