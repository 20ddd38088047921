package pl.norririo.galmelia.coreAndroid.extensions

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import java.io.File

/** Copies the photo into the phone's gallery through the media store; throws when it cannot. */
fun Context.saveToGallery(photo: File) {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, photo.name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    }
    val uri = checkNotNull(contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))
    checkNotNull(contentResolver.openOutputStream(uri)).use { out -> photo.inputStream().use { it.copyTo(out) } }
}
